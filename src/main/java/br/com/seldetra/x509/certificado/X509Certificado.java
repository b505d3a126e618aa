package br.com.seldetra.x509.certificado;

import br.com.seldetra.x509.util.AlgoritmoHash;
import br.com.seldetra.x509.util.X509Util;
import br.com.seldetra.x509.util.excecoes.ExcecaoX509UtilCalcularHash;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;

/**
 * Certificado digital X.509.
 */
public class X509Certificado implements Serializable
{

    private static final long serialVersionUID = -3286155045321498731L;

    /**
     * The platform's X509Certificate is Serializable, which is what lets this class be serialized.
     */
    private final X509Certificate certificado;

    /**
     * Construtor da classe.
     *
     * @param certificadoCodificado - Certificado codificado em DER ou PEM.
     * @throws CertificateException - Quando os bytes não formam um certificado.
     */
    public X509Certificado(byte[] certificadoCodificado) throws CertificateException
    {
        // The X.509 factory accepts DER or PEM and reads the first certificate in the bytes. Bytes
        // that do not form a certificate throw CertificateException.
        this.certificado = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(certificadoCodificado));
    }

    /**
     * Recupera o certificado codificado em DER.
     */
    public byte[] getEncoded() throws CertificateEncodingException
    {
        return certificado.getEncoded();
    }

    /**
     * Recupera o DN do emissor.
     */
    public X509DistinguishedName getX509EmissorDN()
    {
        // Names are produced in RFC 2253 form and compared through X509DistinguishedName, so
        // differences in case or spacing do not matter.
        return new X509DistinguishedName(certificado.getIssuerX500Principal().getName());
    }

    /**
     * Recupera o DN do titular.
     */
    public X509DistinguishedName getX509AssuntoDN()
    {
        return new X509DistinguishedName(certificado.getSubjectX500Principal().getName());
    }

    /**
     * Recupera o número serial.
     */
    public BigInteger getNumeroSerial()
    {
        return certificado.getSerialNumber();
    }

    /**
     * Indica se o certificado foi emitido pelo próprio titular e se a assinatura confere com a sua
     * própria chave pública.
     */
    public boolean isAutoAssinado()
    {
        // The DN check comes first because it is cheap, and a certificate whose names differ
        // cannot be self-issued.
        if (!getX509AssuntoDN().equals(getX509EmissorDN())) {
            return false;
        }

        try {
            // Every verification failure means "not self-signed" rather than an exception. This
            // covers a bad signature, an unknown algorithm and an unusable key.
            certificado.verify(certificado.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    /**
     * Recupera o hash do certificado codificado em DER.
     *
     * @param algoritmoHash - Algoritmo de hash.
     */
    public byte[] getHashCertificado(AlgoritmoHash algoritmoHash)
    {
        try {
            return X509Util.calcularHash(algoritmoHash, getEncoded());
        } catch (CertificateEncodingException | ExcecaoX509UtilCalcularHash e) {
            // Both failures become unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Recupera o hash SHA-256 do certificado em hexadecimal maiúsculo, a forma usada no arquivo de
     * configuração.
     */
    public String getHashCertificadoString()
    {
        // The hex is upper-cased because toHexString returns lowercase and the configured hashes
        // are uppercase. 32 bytes give 64 characters.
        return X509Util.toHexString(getHashCertificado(AlgoritmoHash.SHA256)).toUpperCase();
    }

    /**
     * Recupera o nome comum (CN) do titular, ou null quando não houver.
     */
    public String getAssuntoCN()
    {
        // When there are several CN values, or a multi-valued RDN, only the first is returned.
        RDN[] cns = X500Name.getInstance(certificado.getSubjectX500Principal().getEncoded()).getRDNs(BCStyle.CN);
        return cns.length > 0 ? cns[0].getFirst().getValue().toString() : null;
    }

    @Override
    public String toString()
    {
        // The subject DN is shown in RFC 2253 form, for example "CN=Signatario Teste,O=Seldetra
        // Teste,C=BR".
        return getX509AssuntoDN().toString();
    }
}
