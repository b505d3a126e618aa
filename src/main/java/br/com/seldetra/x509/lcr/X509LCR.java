package br.com.seldetra.x509.lcr;

import br.com.seldetra.x509.certificado.X509DistinguishedName;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.Date;

import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.x509.extension.X509ExtensionUtil;

/**
 * Lista de certificados revogados (LCR) X.509.
 */
public class X509LCR
{

    private final X509CRL x509crl;

    /**
     * Construtor da classe.
     *
     * @param lcrCodificada - LCR codificada em DER ou PEM.
     */
    public X509LCR(byte[] lcrCodificada) throws CertificateException, CRLException
    {
        // The factory accepts DER or PEM and reads the first LCR. Parse errors surface as
        // CRLException.
        this.x509crl = (X509CRL) CertificateFactory.getInstance("X.509")
                .generateCRL(new ByteArrayInputStream(lcrCodificada));
    }

    /**
     * Recupera a LCR.
     */
    public X509CRL getX509crl()
    {
        return x509crl;
    }

    /**
     * Recupera o DN do emissor.
     */
    public X509DistinguishedName getX509EmissorDN()
    {
        // This DN is matched against the subject DN of the issuing authority's certificate.
        // AtributosTest checks that it equals the intermediate certificate's subject.
        return new X509DistinguishedName(x509crl.getIssuerX500Principal().getName());
    }

    /**
     * Recupera a data de publicação (thisUpdate).
     */
    public Date getDataPublicacao()
    {
        return x509crl.getThisUpdate();
    }

    /**
     * Recupera o número da LCR, ou null quando a LCR não tiver a extensão CRL Number.
     */
    public BigInteger getNumeroLCR() throws CRLException
    {
        // The returned value is the DER OCTET STRING that wraps the extension, so it must be
        // unwrapped before the INTEGER inside can be read.
        byte[] extensao = x509crl.getExtensionValue(X509Extensions.CRLNumber.getId());
        // A missing CRL Number is not an error, so callers must handle null.
        if (extensao == null) {
            return null;
        }

        try {
            // The bytes are read as an unsigned value. The test LCR gives 5.
            return DERInteger.getInstance(X509ExtensionUtil.fromExtensionValue(extensao)).getPositiveValue();
        } catch (IOException e) {
            // A malformed extension is reported with the same exception type the constructor
            // throws.
            throw new CRLException(e);
        }
    }
}
