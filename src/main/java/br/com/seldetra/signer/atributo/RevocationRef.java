package br.com.seldetra.signer.atributo;

import br.com.seldetra.x509.certificado.X509DistinguishedName;
import br.com.seldetra.x509.lcr.X509LCR;
import br.com.seldetra.x509.util.AlgoritmoHash;
import br.com.seldetra.x509.util.X509Util;
import br.com.seldetra.x509.util.excecoes.ExcecaoX509UtilCalcularHash;

import java.math.BigInteger;
import java.security.cert.CRLException;
import java.util.Arrays;
import java.util.Date;

/**
 * <P>
 * 	Dados para identificar uma Lista de Certificados Revogados.
 * </P>
 * Conteúdo: </br>
 * <ol>
 * 		<li>Algoritmo de hash utilizado sobre a lista de certificados revogados.</li>
 * 		<li>Valor do hash que identifica a lista de revogação.</li>
 * 		<li>Data de emissão da lista de revogação.</li>
 * 		<li>DN (Distinguished Name) do emissor.</li>
 * 		<li>Número da lista de revogação.</li>
 * </ol>
 */
public class RevocationRef
{

    /**
     * A CRL is identified by digest algorithm and value, issue date, issuer DN and CRL number. The
     * deprecated constructor leaves the number null.
     */
    private AlgoritmoHash algoritmoHash;
    private byte[] valorHash;
    private Date dataEmissao;
    private X509DistinguishedName dnEmissor;
    private BigInteger numeroDaLCR;

    /**
     * Cria uma instância vazia.
     */
    public RevocationRef()
    {
    }

    /**
     * Construtor da classe.
     *
     * @param dnEmissor
     * @param dataEmissao - Data de emissão da LCR.
     * @param valorHash - Valor do hash da LCR.
     * @param algHash
     * @deprecated - Use the constructor RevocationRef(X509LCR lcr, AlgoritmoHash algoritmoHash)
     */
    @Deprecated
    public RevocationRef(AlgoritmoHash algHash, byte[] valorHash, Date dataEmissao, X509DistinguishedName dnEmissor)
    {
        this.algoritmoHash = algHash;
        this.valorHash = valorHash;
        this.dataEmissao = dataEmissao;
        this.dnEmissor = dnEmissor;
    }

    /**
     *  Construtor da classe.
     * @param lcr
     * @param algoritmoHash
     */
    public RevocationRef(final X509LCR lcr, final AlgoritmoHash algoritmoHash)
            throws ExcecaoX509UtilCalcularHash, CRLException
    {
        this.setAlgoritmoHash(algoritmoHash);

        // The digest covers the DER encoding of the underlying CRL; encoding or hashing failures
        // reach the caller as checked exceptions.
        this.setValorHash(X509Util.calcularHash(algoritmoHash, lcr.getX509crl().getEncoded()));
        this.setDataEmissao(lcr.getDataPublicacao());
        this.setDnEmissor(lcr.getX509EmissorDN());
        // The CRL number is optional in a CRL, so this value may be null.
        this.setNumeroDaLCR(lcr.getNumeroLCR());
    }

    /**
     * Retorna o identificador do algoritmo hash utilizado para essa lista de certificados revogados.
     */
    public AlgoritmoHash getAlgoritmoHash()
    {
        return algoritmoHash;
    }

    /**
     * Configura o identificador do algoritmo hash utilizado para essa lista de certificados revogados.
     *
     * @param algoritmoHash
     */
    public void setAlgoritmoHash(AlgoritmoHash algoritmoHash)
    {
        this.algoritmoHash = algoritmoHash;
    }

    /**
     * Obtem o valor do hash.
     */
    public byte[] getValorHash()
    {
        return valorHash;
    }

    /**
     * Configura o valor do hash.
     *
     * @param valorHash
     */
    public void setValorHash(byte[] valorHash)
    {
        this.valorHash = valorHash;
    }

    public Date getDataEmissao()
    {
        return dataEmissao;
    }

    /**
     * Informa a data de emissão da LCR.
     *
     * @param data
     */
    public void setDataEmissao(Date data)
    {
        this.dataEmissao = data;
    }

    public X509DistinguishedName getDnEmissor()
    {
        return dnEmissor;
    }

    /**
     * Identificação do emissor da LCR.
     *
     * @param dn
     */
    public void setDnEmissor(X509DistinguishedName dn)
    {
        this.dnEmissor = dn;
    }

    public BigInteger getNumeroDaLCR()
    {
        return numeroDaLCR;
    }

    /**
     * Número de identificação da LCR.
     *
     * @param numeroDaLcr
     */
    public void setNumeroDaLCR(BigInteger numeroDaLcr)
    {
        this.numeroDaLCR = numeroDaLcr;
    }

    @Override
    public String toString()
    {
        // The CRL number is not printed. A null valorHash prints as "null".
        return new StringBuilder().append(this.getClass().getName()).append(" {").append("\n").append("	Emissor: ")
                .append(dnEmissor).append("\n").append("	Data Emissão: ").append(dataEmissao).append("\n")
                .append("	Hash(").append(algoritmoHash).append("): ")
                .append(valorHash != null ? X509Util.toHexString(valorHash).toUpperCase() : null).append("\n").append("}").toString();
    }

    @Override
    public boolean equals(Object o)
    {
        // Null or another type is never equal. Algorithm, date and DN must be non-null on this
        // side; the CRL number is compared only when both sides have one. hashCode below agrees.
        if (!(o instanceof RevocationRef)) {
            return false;
        }
        RevocationRef r = (RevocationRef) o;
        boolean iguais = getAlgoritmoHash().equals(r.getAlgoritmoHash());
        iguais &= Arrays.equals(getValorHash(), r.getValorHash());
        iguais &= getDataEmissao().equals(r.getDataEmissao());
        iguais &= getDnEmissor().equals(r.getDnEmissor());
        if (this.getNumeroDaLCR() != null && r.getNumeroDaLCR() != null) {
            iguais &= getNumeroDaLCR().equals(r.getNumeroDaLCR());
        }
        return iguais;
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(getValorHash());
    }
}
