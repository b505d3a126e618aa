package br.com.seldetra.x509.util;

import br.com.seldetra.x509.util.excecoes.ExcecaoX509UtilCalcularHash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.bouncycastle.util.encoders.Hex;

/**
 * Funções auxiliares para os objetos X.509.
 */
public class X509Util
{

    /**
     * Recupera a representação hexadecimal, em minúsculas, dos bytes informados.
     *
     * @param dados - Bytes a converter.
     */
    public static String toHexString(byte[] dados)
    {
        // Each byte becomes two lowercase characters with the leading zero kept, so {0x0a, 0xff}
        // gives "0aff".
        return new String(Hex.encode(dados));
    }

    /**
     * Calcula o hash dos dados informados.
     *
     * @param algoritmoHash - Algoritmo de hash.
     * @param dados - Dados sobre os quais o hash é calculado.
     * @throws ExcecaoX509UtilCalcularHash - Quando o algoritmo não está disponível.
     */
    public static byte[] calcularHash(AlgoritmoHash algoritmoHash, byte[] dados) throws ExcecaoX509UtilCalcularHash
    {
        try {
            // A new MessageDigest is created on every call, so no state is shared between threads.
            // Empty input still yields a digest.
            return MessageDigest.getInstance(algoritmoHash.getNomeAlgoritmo()).digest(dados);
        } catch (NoSuchAlgorithmException e) {
            // Only a missing algorithm is wrapped.
            throw new ExcecaoX509UtilCalcularHash(e);
        }
    }
}
