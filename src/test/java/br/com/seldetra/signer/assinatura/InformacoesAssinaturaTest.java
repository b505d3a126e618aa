/*
 * Checks that InformacoesAssinatura.toString prints the signer's subject DN, the hash in lowercase
 * hex and the policy name, each field on its own line.
 */
package br.com.seldetra.signer.assinatura;

import static org.junit.Assert.*;

import br.com.seldetra.signer.DadosTeste;
import br.com.seldetra.signer.atributo.Politica;
import br.com.seldetra.x509.util.AlgoritmoHash;

import org.junit.Test;

public class InformacoesAssinaturaTest
{

    @Test
    public void imprimeCertificadoEHash() throws Exception
    {
        // The hash bytes 0x0a and 0xff are expected to print as "0aff".
        InformacoesAssinatura info = new InformacoesAssinatura(DadosTeste.certificado("signatario"),
                Politica.ADRB_CMS, AlgoritmoHash.SHA256, new byte[]{0x0a, (byte) 0xff});

        String texto = info.toString();
        assertTrue(texto.contains("Certificado=CN=Signatario Teste,O=Seldetra Teste,C=BR\n"));
        assertTrue(texto.contains("Hash=0aff\n"));
        assertTrue(texto.contains("Política=ADRB_CMS"));
    }
}
