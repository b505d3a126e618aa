package br.com.seldetra.signer.assinatura;

import br.com.seldetra.signer.atributo.Politica;
import br.com.seldetra.signer.atributo.TipoCompromisso;
import br.com.seldetra.signer.mime.EstruturaMIME;
import br.com.seldetra.x509.certificado.X509Certificado;
import br.com.seldetra.x509.util.AlgoritmoHash;
import br.com.seldetra.x509.util.X509Util;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds the data of one signature: certificate, policy, hash algorithm, computed hash and
 * signature value, plus flags for counter-signature and attached content. Every field except those
 * set by a constructor starts null or false.
 */
public class InformacoesAssinatura implements Serializable
{

    private static final long serialVersionUID = -5845378963176155524L;

    /**
     * Raw digest bytes; the array is stored and returned by reference, so changes made by a caller
     * after setHash or getHash are visible here.
     */
    private byte[] hash;
    private X509Certificado certificado;
    private Politica politica;
    private boolean contraAssinatura;
    private TipoCompromisso compromisso;
    private Date dataAssinatura;
    private AlgoritmoHash algoritmoHash;
    private byte[] assinatura;
    private boolean attached;
    private EstruturaMIME estruturaMIME;

    /**
     * Construtor.
     * @param certificado - Certificado usado na assinatura
     * @param politica - Política utilizada na assinatura
     * @param algoritmoHash - Algoritmo de hash utilizado na assinatura.
     */
    public InformacoesAssinatura(X509Certificado certificado, Politica politica, AlgoritmoHash algoritmoHash)
    {
        this.certificado = certificado;
        this.politica = politica;
        this.algoritmoHash = algoritmoHash;
    }

    /**
     * Construtor da classe.
     * @param certificado - Certificado usado na assinatura
     * @param politica - Política utilizada na assinatura
     * @param algoritmoHash - Algoritmo de hash utilizado na assinatura.
     * @param hash - Valor do hash
     */
    public InformacoesAssinatura(X509Certificado certificado, Politica politica, AlgoritmoHash algoritmoHash,
            byte[] hash)
    {
        // Delegates so certificate, policy and algorithm are set the same way in both
        // constructors; the hash is the only extra field.
        this(certificado, politica, algoritmoHash);
        this.hash = hash;
    }

    /**
     * Recupera o valor do hash.
     */
    public byte[] getHash()
    {
        return hash;
    }

    /**
     * Estabelece o valor do hash.
     *
     * @param hash
     */
    public void setHash(byte[] hash)
    {
        this.hash = hash;
    }

    /**
     * Recupera o certificado.
     */
    public X509Certificado getCertificado()
    {
        return certificado;
    }

    /**
     * Estabelece o certificado.
     *
     * @param cert
     */
    public void setCertificado(X509Certificado cert)
    {
        this.certificado = cert;
    }

    public Politica getPolitica()
    {
        return politica;
    }

    public void setPolitica(Politica politica)
    {
        this.politica = politica;
    }

    public boolean isContraAssinatura()
    {
        return contraAssinatura;
    }

    public void setContraAssinatura(boolean contraAssinatura)
    {
        this.contraAssinatura = contraAssinatura;
    }

    public EstruturaMIME getEstruturaMIME()
    {
        return estruturaMIME;
    }

    public void setEstruturaMIME(EstruturaMIME mimePart)
    {
        this.estruturaMIME = mimePart;
    }

    public TipoCompromisso getCompromisso()
    {
        return compromisso;
    }

    public void setCompromisso(TipoCompromisso compromisso)
    {
        this.compromisso = compromisso;
    }

    public Date getDataAssinatura()
    {
        return dataAssinatura;
    }

    public void setDataAssinatura(Date dataAssinatura)
    {
        this.dataAssinatura = dataAssinatura;
    }

    public AlgoritmoHash getAlgoritmoHash()
    {
        return this.algoritmoHash;
    }

    public void setAlgoritmoHash(AlgoritmoHash algoritmoHash)
    {
        this.algoritmoHash = algoritmoHash;
    }

    public byte[] getAssinatura()
    {
        return this.assinatura;
    }

    public void setAssinatura(byte[] assinatura)
    {
        this.assinatura = assinatura;
    }

    public boolean isAttached()
    {
        return this.attached;
    }

    public void setAttached(boolean attached)
    {
        this.attached = attached;
    }

    @Override
    public String toString()
    {
        // Byte arrays print as hex and print as "null" when unset. The MIME structure's text ends
        // in its own line break, so only an unset one gets a "\n" here.
        String string = "Informações da assinatura:\n";
        string += "Estrutura MIME=" + (getEstruturaMIME() != null ? getEstruturaMIME() : "null\n");
        string += "Algoritmo hash=" + getAlgoritmoHash() + "\n";
        string += "Valor assinatura=" + (getAssinatura() != null ? X509Util.toHexString(getAssinatura()) : null) + "\n";
        string += "Certificado=" + getCertificado() + "\n";
        string += "Compromisso=" + getCompromisso() + "\n";
        string += "Data assinatura=" + getDataAssinatura() + "\n";
        string += "Hash=" + (getHash() != null ? X509Util.toHexString(getHash()) : null) + "\n";
        string += "Política=" + getPolitica();
        return string;
    }
}
