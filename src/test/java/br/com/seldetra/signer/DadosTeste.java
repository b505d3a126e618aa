package br.com.seldetra.signer;

import br.com.seldetra.x509.certificado.X509Certificado;
import br.com.seldetra.x509.lcr.X509LCR;

import java.io.InputStream;

/**
 * Lê a cadeia de teste em src/test/resources/cadeia: raiz, intermediaria e signatario (.cer), e
 * uma LCR de cada AC (.crl).
 */
public class DadosTeste
{

    public static byte[] ler(String nome) throws Exception
    {
        // The path is absolute from the classpath root. A missing resource makes `in` null, so
        // readAllBytes throws NullPointerException.
        try (InputStream in = DadosTeste.class.getResourceAsStream("/cadeia/" + nome)) {
            return in.readAllBytes();
        }
    }

    public static X509Certificado certificado(String nome) throws Exception
    {
        // The caller passes the base name, and ".cer" or ".crl" is appended.
        return new X509Certificado(ler(nome + ".cer"));
    }

    public static X509LCR lcr(String nome) throws Exception
    {
        return new X509LCR(ler(nome + ".crl"));
    }
}
