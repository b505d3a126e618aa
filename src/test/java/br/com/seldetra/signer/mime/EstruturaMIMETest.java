/*
 * Tests EstruturaMIME: a toString/parse round trip, the MIME types inferred from a file name or a
 * TipoConteudo, and the rejection of an empty name.
 */
package br.com.seldetra.signer.mime;

import static org.junit.Assert.*;

import br.com.seldetra.signer.excecoes.ExcecaoEstruturaMIME;
import br.com.seldetra.signer.mime.EstruturaMIME.TipoConteudo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EstruturaMIMETest
{

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Test
    public void nomeArquivoIdaEVolta() throws Exception
    {
        EstruturaMIME estrutura = new EstruturaMIME("nota.txt");
        // parse must rebuild an equal structure, with equal hashCode, from toString's output.
        EstruturaMIME lida = EstruturaMIME.parse(estrutura.toString());

        assertEquals("nota.txt", lida.getNomeArquivo());
        assertEquals("text/plain", lida.getTipoMIME());
        assertEquals(estrutura, lida);
        assertEquals(estrutura.hashCode(), lida.hashCode());

        // parse accepts extra spaces after the colon and ignores parameters such as charset.
        assertEquals("text/plain", EstruturaMIME.parse("Content-Type:  text/plain; charset=UTF-8").getTipoMIME());
    }

    @Test
    public void tipoConteudo() throws Exception
    {
        assertEquals("application/xml", new EstruturaMIME(TipoConteudo.XML).getTipoMIME());
        assertEquals("text/html", new EstruturaMIME(TipoConteudo.HTML).getTipoMIME());
        assertEquals("application/octet-stream", new EstruturaMIME(TipoConteudo.Binario).getTipoMIME());
    }

    @Test
    public void nomeSemExtensao() throws Exception
    {
        // A name with no extension falls back to application/octet-stream, both as a String and as
        // a real File.
        assertEquals("application/octet-stream", new EstruturaMIME("LEIAME").getTipoMIME());
        assertEquals("application/octet-stream", new EstruturaMIME(pasta.newFile("LEIAME")).getTipoMIME());
    }

    @Test(expected = ExcecaoEstruturaMIME.class)
    public void nomeVazio() throws Exception
    {
        // An empty file name must throw ExcecaoEstruturaMIME.
        new EstruturaMIME("");
    }
}
