package br.com.seldetra.x509.util;

/**
 * Algoritmos de hash usados sobre certificados, listas de revogação e arquivos de política.
 */
public enum AlgoritmoHash
{
    /**
     * These names must be standard MessageDigest names. The digests are 20 bytes for SHA-1 and 32
     * bytes for SHA-256.
     */
    SHA1("SHA-1"), SHA256("SHA-256");

    private final String nomeAlgoritmo;

    /**
     * Construtor da classe.
     *
     * @param nomeAlgoritmo - Nome do algoritmo conforme o java.security.MessageDigest.
     */
    private AlgoritmoHash(String nomeAlgoritmo)
    {
        this.nomeAlgoritmo = nomeAlgoritmo;
    }

    /**
     * Recupera o nome do algoritmo conforme o java.security.MessageDigest.
     */
    public String getNomeAlgoritmo()
    {
        return nomeAlgoritmo;
    }
}
