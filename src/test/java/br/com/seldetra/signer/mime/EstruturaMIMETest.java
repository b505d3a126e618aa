package br.com.seldetra.signer.mime;

import static org.junit.Assert.*;

import br.com.seldetra.signer.excecoes.ExcecaoEstruturaMIME;
import br.com.seldetra.signer.mime.EstruturaMIME.TipoConteudo;

import org.junit.Test;

public class EstruturaMIMETest
{

    @Test
    public void nomeArquivoIdaEVolta() throws Exception
    {
        EstruturaMIME estrutura = new EstruturaMIME("nota.txt");
        EstruturaMIME lida = EstruturaMIME.parse(estrutura.toString());

        assertEquals("nota.txt", lida.getNomeArquivo());
        assertEquals("text/plain", lida.getTipoMIME());
        assertEquals(estrutura, lida);

        assertEquals("text/plain", EstruturaMIME.parse("Content-Type:  text/plain; charset=UTF-8").getTipoMIME());
    }

    @Test
    public void tipoConteudo() throws Exception
    {
        assertEquals("application/xml", new EstruturaMIME(TipoConteudo.XML).getTipoMIME());
        assertEquals("text/html", new EstruturaMIME(TipoConteudo.HTML).getTipoMIME());
        assertEquals("application/octet-stream", new EstruturaMIME(TipoConteudo.Binario).getTipoMIME());
    }

    @Test(expected = ExcecaoEstruturaMIME.class)
    public void nomeVazio() throws Exception
    {
        new EstruturaMIME("");
    }
}
