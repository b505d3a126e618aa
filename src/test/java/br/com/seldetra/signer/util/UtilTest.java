package br.com.seldetra.signer.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Locale;

import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERSequence;
import org.junit.Test;

public class UtilTest
{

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

        DERSequence sequencia = ASN1Util.getDERSequence(um, null, dois);
        assertEquals(2, sequencia.size());
        assertEquals(dois, sequencia.getObjectAt(1));
        assertEquals(1, ASN1Util.getDERSequence(Arrays.<DEREncodable>asList(null, um)).size());
    }

    @Test
    public void mensagens()
    {
        Mensagens mensagens = new MensagensTeste("br.com.seldetra.signer.util");
        assertEquals("Assinatura de Ana verificada em 2 etapas.",
                mensagens.getString("assinatura.verificada", "Ana", 2));
        assertEquals("chave.inexistente", mensagens.getString("chave.inexistente", "Ana"));
    }

    @Test
    public void configuracao()
    {
        String raizV2 = "FB47D92A9909FD4FA9BEC02737543E1F3514CED747407A8D9CFA397B0915067C";
        assertTrue(ConfiguracaoBase.isICPBrasil(raizV2));
        assertFalse(ConfiguracaoBase.isICPBrasil(raizV2.replace('F', '0')));
        assertFalse(ConfiguracaoBase.isFiltrarCertificados());

        ConfiguracaoBase.getHashesCertificadosICPBrasil().clear();
        assertTrue(ConfiguracaoBase.isICPBrasil(raizV2));
    }
}
