package br.com.seldetra.signer.atributo;

import br.com.seldetra.signer.excecoes.ExcecaoSigner;
import br.com.seldetra.x509.certificado.X509Certificado;
import br.com.seldetra.x509.certificado.X509DistinguishedName;
import br.com.seldetra.x509.util.AlgoritmoHash;
import br.com.seldetra.x509.util.X509Util;

import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;

/**
 * <P>
 * 	Contém dados para identificar um certificado: o algoritmo e o valor do hash do certificado,
 * 	e o emissor e o número serial.
 * </P>
 */
public class CertificateRef
{

    /**
     * Hash algorithm and digest identify the certificate by content; emissorSerial identifies it
     * by issuer name and serial number.
     */
    private AlgoritmoHash algHash;
    private byte[] valorHash;

    private IssuerAndSerialNumber emissorSerial;

    /**
     * Construtor vazio.
     * @deprecated - Use o construtor CertificateRef(AlgoritmoHash, X509Certificado).
     */
    @Deprecated
    public CertificateRef()
    {
    }

    /**
     * 
     * @param algHash - Algoritmo de hash usado sobre o certificado.
     * @param valorHash - Valor do hash do certificado.
     * @param serial - Número serial do certificado.
     * @param dnEmissor - DN do emissor do certificado.
     * @deprecated - Use o construtor CertificateRef(AlgoritmoHash, X509Certificado).
     */
    @Deprecated
    public CertificateRef(AlgoritmoHash algHash, byte[] valorHash,
            BigInteger serial, X509DistinguishedName dnEmissor)
    {
        this.algHash = algHash;
        this.valorHash = valorHash;
        // The issuer DN is converted through its string form into an X500Name. A null dnEmissor
        // throws NullPointerException here.
        this.setEmissorSerial(new IssuerAndSerialNumber(new X500Name(dnEmissor.toString()),
                serial));
    }

    /**
     * Construtor da classe.
     *
     * @param certificadoNaoNormalizado - Certificado origem do hash.
     * @param algoritmoHashParaContruirHash - Algoritmo de hash usado sobre o certificado.
     * @deprecated use o construtor CertificateRef(AlgoritmoHash, X509Certificado).
     */
    @Deprecated
    public CertificateRef(X509Certificado certificadoNaoNormalizado, AlgoritmoHash algoritmoHashParaContruirHash)
    {
        setAlgHash(algoritmoHashParaContruirHash);
        //...obs.: O serial e o DN do emissor são extraídos do certificado.
        setValorHash(certificadoNaoNormalizado.getHashCertificado(algoritmoHashParaContruirHash));
        try {
            // The encoded certificate is parsed again only to read issuer and serial in ASN.1
            // form; any parse failure becomes an unchecked RuntimeException, not ExcecaoSigner.
            setEmissorSerial(new X509CertificateHolder(certificadoNaoNormalizado.getEncoded()).getIssuerAndSerialNumber());
        } catch (final Exception exception) {
            throw new RuntimeException("Erro ao decodificar o certificado", exception);
        }
    }

    /**
     * Construtor da classe.
     *
     * @param algoritmoHash - Algoritmo de hash usado sobre o certificado.
     * @param certificado - Certificado origem do hash.
     */
    public CertificateRef(final AlgoritmoHash algoritmoHash, final X509Certificado certificado) throws ExcecaoSigner
    {
        setAlgHash(algoritmoHash);
        //...obs.: O serial e o DN do emissor são extraídos do certificado.
        setValorHash(certificado.getHashCertificado(algoritmoHash));
        try {
            setEmissorSerial(new X509CertificateHolder(certificado.getEncoded()).getIssuerAndSerialNumber());
        } catch (final Exception exception) {
            throw new RuntimeException("Erro ao decodificar o certificado", exception);
        }
    }

    /**
     * 
     * @return - Algoritmo de hash do certificado.
     */
    public AlgoritmoHash getAlgHash()
    {
        return algHash;
    }

    /**
     * <P>Estabelece o algoritmo de hash deste certificado.</P><BR>
     * <P>Apenas utilizado internamente.</P>
     * @deprecated - use o construtor CertificateRef(AlgoritmoHash, X509Certificado)
     * @param algoritmo
     */
    @Deprecated
    public void setAlgHash(AlgoritmoHash algoritmo)
    {
        this.algHash = algoritmo;
    }

    /**
     * <P>Recupera o valor do hash do certificado.</P><BR>
     * <P>Esse valor é o retornado por certificado.getHashCertificado(algHash).</P>
     */
    public byte[] getValorHash()
    {
        return valorHash;
    }

    /**
     * <P>Indica valor do hash deste certificado.</P>
     * @deprecated - use o construtor.
     * @param valorHash - Valor do hash.
     */
    @Deprecated
    public void setValorHash(byte[] valorHash)
    {
        this.valorHash = valorHash;
    }

    /**
     * <P>Retorna o {@link BigInteger} que representa o valor do serial do certificado identificado. </P>
     * @return 
     * 	BigInteger que representa o valor do serial do certificado identificado.
     */
    @Deprecated
    public BigInteger getSerial()
    {
        // Instances built with the empty constructor have no emissorSerial; null is returned
        // instead of throwing.
        if (getEmissorSerial() == null) {
            return null;
        }

        return getEmissorSerial().getSerialNumber().getValue();
    }

    /**
     * 
     * @param serial - Número serial do certificado.
     * @deprecated use o construtor CertificateRef(AlgoritmoHash, X509Certificado).
     */
    @Deprecated
    public void setSerial(BigInteger serial)
    {
        if (getEmissorSerial() == null) {
            // Since IssuerAndSerialNumber has no setters, changing only the serial builds a new
            // pair that keeps the current issuer name.
            setEmissorSerial(new IssuerAndSerialNumber((X500Name) null, serial));
        } else {
            setEmissorSerial(new IssuerAndSerialNumber(getEmissorSerial().getName(), serial));
        }
    }

    /**
     * Recupera o DN do emissor.
     *
     * @deprecated - Use o construtor.
     */
    @Deprecated
    public X509DistinguishedName getDnEmissor()
    {
        if (getEmissorSerial() == null) {
            return null;
        }

        return new X509DistinguishedName(getEmissorSerial().getName().toString());
    }

    /**
     * <p>Estabelece o DN do emissor.</p>
     * @param dn - Nome identificador do emissor.
     * @deprecated - Use o construtor CertificateRef(AlgoritmoHash, X509Certificado).
     */
    @Deprecated
    public void setDnEmissor(X509DistinguishedName dn)
    {
        if (getEmissorSerial() == null) {
            // Setting only the DN on an empty reference passes a null serial; a later getSerial
            // then reads from that null serial.
            setEmissorSerial(new IssuerAndSerialNumber(new X500Name(dn.toString()), null));
        } else {
            setEmissorSerial(
                    new IssuerAndSerialNumber(new X500Name(dn.toString()), getEmissorSerial().getSerialNumber().getValue()));
        }
    }

    /**
     * 
     * @return - Retorna o emissor e o serial do certificado.
     */
    public IssuerAndSerialNumber getEmissorSerial()
    {
        return emissorSerial;
    }

    /**
     * Estabelece o emissor e o serial do certificado.
     *
     * @param emissorSerial
     */
    protected void setEmissorSerial(IssuerAndSerialNumber emissorSerial)
    {
        this.emissorSerial = emissorSerial;
    }

    @Override
    public String toString()
    {
        // Requires emissorSerial and valorHash to be set; a reference from the empty constructor
        // throws NullPointerException here.
        return new StringBuilder().append(getClass().getName()).append(" {").append("\n").append("	Emissor: ")
                .append(getEmissorSerial().getName()).append("\n").append("	Serial: ")
                .append(getEmissorSerial().getSerialNumber()).append("\n").append("	Hash(").append(algHash)
                .append("): ").append(X509Util.toHexString(valorHash).toUpperCase()).append("\n").append("}").toString();
    }

    @Override
    public boolean equals(Object o)
    {
        // Null or another type is never equal; hashCode below agrees with this method.
        if (!(o instanceof CertificateRef)) {
            return false;
        }
        CertificateRef c = (CertificateRef) o;
        boolean iguais = getAlgHash().equals(c.getAlgHash());
        // Digest bytes are compared by content, not identity. All four parts must match for
        // equality.
        iguais &= Arrays.equals(getValorHash(), c.getValorHash());
        iguais &= getEmissorSerial().getName().equals(c.getEmissorSerial().getName());
        iguais &= getEmissorSerial().getSerialNumber().equals(c.getEmissorSerial().getSerialNumber());
        return iguais;
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(getValorHash());
    }
}
