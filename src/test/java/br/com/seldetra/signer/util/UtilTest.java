/*
 * Tests the util helpers. ASN1Util builds DER sequences that skip nulls. Mensagens formats bundle
 * messages and falls back to the key. ConfiguracaoBase checks ICP-Brasil hashes. BaseSDKUtils
 * orders a chain and its LCRs and rejects incomplete input.
 */
package br.com.seldetra.signer.util;

import static org.junit.Assert.*;

import br.com.seldetra.signer.DadosTeste;
import br.com.seldetra.signer.excecoes.ExcecaoCadeiaIncompleta;
import br.com.seldetra.signer.excecoes.ExcecaoListaRevogacaoIncompleta;
import br.com.seldetra.x509.certificado.X509Certificado;
import br.com.seldetra.x509.lcr.X509LCR;

import java.util.Arrays;
import java.util.List;

import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.SignerId;
import org.junit.Test;

public class UtilTest
{

    /**
     * This subclass exposes the Mensagens constructor that takes a bundle name and LOCALE_PADRAO.
     */
    private static class MensagensTeste extends Mensagens
    {
        MensagensTeste(String urlBundle)
        {
            super(urlBundle, LOCALE_PADRAO);
        }
    }

    @Test
    public void sequenciaSemNulos()
    {
        DERInteger um = new DERInteger(1);
        DERInteger dois = new DERInteger(2);

        // Null elements are dropped and the order of the rest is kept, so two holds only the
        // second position.
        DERSequence sequencia = ASN1Util.getDERSequence(um, null, dois);
        assertEquals(2, sequencia.size());
        assertEquals(dois, sequencia.getObjectAt(1));
        // The list overload drops nulls in the same way.
        assertEquals(1, ASN1Util.getDERSequence(Arrays.<DEREncodable>asList(null, um)).size());
    }

    @Test
    public void mensagens()
    {
        Mensagens mensagens = new MensagensTeste("br.com.seldetra.signer.util");
        // The arguments fill the message placeholders in order.
        assertEquals("Assinatura de Ana verificada em 2 etapas.",
                mensagens.getString("assinatura.verificada", "Ana", 2));
        // An unknown key returns the key itself instead of throwing.
        assertEquals("chave.inexistente", mensagens.getString("chave.inexistente", "Ana"));

        // Sem o arquivo Mensagens.properties no caminho do pacote, o bundle é buscado pelo nome base.
        mensagens = new MensagensTeste("br.com.seldetra.signer.util.Mensagens");
        assertEquals("Assinatura de Ana verificada em 2 etapas.",
                mensagens.getString("assinatura.verificada", "Ana", 2));
    }

    @Test
    public void configuracao()
    {
        String raizV2 = "FB47D92A9909FD4FA9BEC02737543E1F3514CED747407A8D9CFA397B0915067C";
        // isICPBrasil expects uppercase hex; replacing a character gives a hash that is not
        // accepted.
        assertTrue(ConfiguracaoBase.isICPBrasil(raizV2));
        assertFalse(ConfiguracaoBase.isICPBrasil(raizV2.replace('F', '0')));
        assertFalse(ConfiguracaoBase.isFiltrarCertificados());

        ConfiguracaoBase.getHashesCertificadosICPBrasil().clear();
        // The answer stays true after clearing the collection returned by
        // getHashesCertificadosICPBrasil.
        assertTrue(ConfiguracaoBase.isICPBrasil(raizV2));
    }

    @Test
    public void cadeiaCertificacao() throws Exception
    {
        X509Certificado signatario = DadosTeste.certificado("signatario");
        X509Certificado intermediaria = DadosTeste.certificado("intermediaria");
        X509Certificado raiz = DadosTeste.certificado("raiz");
        SignerId sid = new SignerId(new X509CertificateHolder(signatario.getEncoded()).getIssuer(),
                signatario.getNumeroSerial());
        List<X509Certificado> esperada = Arrays.asList(signatario, intermediaria, raiz);

        // The chain always comes back as signer, intermediate, root, whatever the input order.
        assertEquals(esperada, BaseSDKUtils.getCadeiaCertificacao(sid, Arrays.asList(signatario, intermediaria, raiz)));
        assertEquals(esperada, BaseSDKUtils.getCadeiaCertificacao(sid, Arrays.asList(raiz, intermediaria, signatario)));
        try {
            // Without the intermediate certificate the signer cannot be linked to the root, so
            // ExcecaoCadeiaIncompleta is thrown.
            BaseSDKUtils.getCadeiaCertificacao(sid, Arrays.asList(signatario, raiz));
            fail();
        } catch (ExcecaoCadeiaIncompleta e) {
        }
    }

    @Test
    public void lcrsDaCadeia() throws Exception
    {
        List<X509Certificado> cadeia = Arrays.asList(DadosTeste.certificado("signatario"),
                DadosTeste.certificado("intermediaria"), DadosTeste.certificado("raiz"));
        X509LCR lcrRaiz = DadosTeste.lcr("raiz");
        X509LCR lcrIntermediaria = DadosTeste.lcr("intermediaria");
        List<X509LCR> esperadas = Arrays.asList(lcrIntermediaria, lcrRaiz);

        // The LCRs follow the chain order, intermediate first and root second, whatever the input
        // order.
        assertEquals(esperadas, BaseSDKUtils.getLCRs(cadeia, Arrays.asList(lcrRaiz, lcrIntermediaria)));
        assertEquals(esperadas, BaseSDKUtils.getLCRs(cadeia, Arrays.asList(lcrIntermediaria, lcrRaiz)));
        try {
            // A chain CA with no matching LCR makes getLCRs throw ExcecaoListaRevogacaoIncompleta.
            BaseSDKUtils.getLCRs(cadeia, Arrays.asList(lcrRaiz));
            fail();
        } catch (ExcecaoListaRevogacaoIncompleta e) {
        }
    }
}
