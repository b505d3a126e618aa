/*
 * Tests the ICP-Brasil policy and commitment-type lookups, and the hash, equality and hashCode of
 * certificate and LCR references. The references are built from the test chain in DadosTeste.
 */
package br.com.seldetra.signer.atributo;

import static org.junit.Assert.*;

import br.com.seldetra.signer.DadosTeste;
import br.com.seldetra.x509.certificado.X509Certificado;
import br.com.seldetra.x509.lcr.X509LCR;
import br.com.seldetra.x509.util.AlgoritmoHash;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.cert.X509CertificateHolder;
import org.junit.Test;

public class AtributosTest
{

    @Test
    public void politicas()
    {
        // Lookup is by full policy OID; the same OID yields the same enum constant, so assertSame
        // is used.
        assertSame(Politica.ADRT_CMS, Politica.getPolitica("2.16.76.1.7.1.2.2.1"));
        assertSame(Politica.ADRB_XML, Politica.getPolitica("2.16.76.1.7.1.6.1"));
        // A raiz 1 aparece dentro de 10, mas só o primeiro componente completo decide.
        assertSame(Politica.ADRA_XML, Politica.getPolitica("2.16.76.1.7.1.10.1"));
        // Um OID de outro arco não é uma política ICP-Brasil, comece ele por 1 ou por 2.
        assertNull(Politica.getPolitica("1.3.6.1.4.1.99.1"));
        assertNull(Politica.getPolitica("2.5.29.32.0"));
        // getInstance looks up by constant name and returns null for an unknown name instead of
        // throwing.
        assertSame(Politica.ADRC_XML, Politica.getInstance("ADRC_XML"));
        assertNull(Politica.getInstance("ADRX_CMS"));

        // ADRT_CMS requires exactly one unsigned attribute OID.
        assertArrayEquals(new String[]{"1.2.840.113549.1.9.16.2.14"},
                Politica.getAtributosNaoAssinadosObrigatorios(Politica.ADRT_CMS));
        // ADRB_CMS gives an empty array, meaning none are required, while an XML policy gives
        // null, so callers must tell "none" apart from "not applicable".
        assertEquals(0, Politica.getAtributosNaoAssinadosObrigatorios(Politica.ADRB_CMS).length);
        assertNull(Politica.getAtributosNaoAssinadosObrigatorios(Politica.ADRB_XML));

        // The CMS policy hash is expected as uppercase hex, while the XML policy hash is in Base64
        // and uses SHA-1.
        assertEquals("DD57C98A4313BC1398CE6543D3802458957CF716AE3294EC4D8C26251291E6C1",
                Politica.ADRB_CMS.getValorHashString());
        assertEquals("wsACUlkGZnrx3ZFnPJFG33060cQ=", Politica.ADRB_XML.getValorHashString());
        assertEquals(AlgoritmoHash.SHA1, Politica.ADRB_XML.getAlgHash());
    }

    @Test
    public void tiposCompromisso()
    {
        // Commitment types are found by OID; an unknown OID under the same arc gives null.
        assertSame(TipoCompromisso.ORIGEM,
                TipoCompromisso.getTipoCompromisso(PKCSObjectIdentifiers.id_cti_ets_proofOfOrigin.getId()));
        assertSame(TipoCompromisso.TESTEMUNHO, TipoCompromisso.getTipoCompromisso("2.16.76.1.8.3"));
        assertNull(TipoCompromisso.getTipoCompromisso("2.16.76.1.8.99"));
    }

    @Test
    public void referenciaCertificado() throws Exception
    {
        X509Certificado signatario = DadosTeste.certificado("signatario");
        CertificateRef ref = new CertificateRef(AlgoritmoHash.SHA256, signatario);

        // The reference hash is the digest of the certificate's DER encoding.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(signatario.getEncoded()), ref.getValorHash());
        // The issuer name in the reference must equal the issuer taken from the DER encoding by
        // BouncyCastle.
        assertEquals(new X509CertificateHolder(signatario.getEncoded()).getIssuer(), ref.getEmissorSerial().getName());
        assertEquals(BigInteger.valueOf(3), ref.getSerial());

        CertificateRef igual = new CertificateRef(AlgoritmoHash.SHA256, DadosTeste.certificado("signatario"));
        // Two references to separately loaded copies of one certificate are equal and collapse to
        // one entry in a HashSet, so equals and hashCode agree.
        assertTrue(ref.equals(igual));
        assertEquals(1, new HashSet<CertificateRef>(Arrays.asList(ref, igual)).size());
        assertFalse(ref.equals(new CertificateRef(AlgoritmoHash.SHA256, DadosTeste.certificado("intermediaria"))));
        assertFalse(ref.equals(null));
        assertFalse(ref.equals("signatario"));
    }

    @Test
    public void referenciaRevogacao() throws Exception
    {
        X509LCR lcr = DadosTeste.lcr("intermediaria");
        RevocationRef ref = new RevocationRef(lcr, AlgoritmoHash.SHA256);

        // The LCR reference hash is the digest of the file's bytes as read.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(DadosTeste.ler("intermediaria.crl")),
                ref.getValorHash());
        assertEquals(lcr.getX509crl().getThisUpdate(), ref.getDataEmissao());
        // The LCR issuer DN matches the intermediate CA's subject DN.
        assertEquals(DadosTeste.certificado("intermediaria").getX509AssuntoDN(), ref.getDnEmissor());
        // 5 is the CRL Number stored in the test LCR.
        assertEquals(BigInteger.valueOf(5), ref.getNumeroDaLCR());

        RevocationRef igual = new RevocationRef(DadosTeste.lcr("intermediaria"), AlgoritmoHash.SHA256);
        assertTrue(ref.equals(igual));
        assertEquals(1, new HashSet<RevocationRef>(Arrays.asList(ref, igual)).size());
        assertFalse(ref.equals(new RevocationRef(DadosTeste.lcr("raiz"), AlgoritmoHash.SHA256)));
        assertFalse(ref.equals(null));
        assertFalse(ref.equals("intermediaria"));
    }
}
