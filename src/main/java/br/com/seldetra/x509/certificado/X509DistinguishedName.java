package br.com.seldetra.x509.certificado;

import javax.security.auth.x500.X500Principal;

/**
 * Nome distinto (DN) de um emissor ou de um titular. Dois nomes são iguais quando representam o
 * mesmo DN, sem diferença de maiúsculas ou de espaços.
 */
public class X509DistinguishedName
{

    private final String nome;
    /**
     * The principal is used only for comparison, and the text is kept as given for display.
     */
    private final X500Principal principal;

    /**
     * Construtor da classe.
     *
     * @param nome - DN em texto, como no RFC 2253.
     */
    public X509DistinguishedName(String nome)
    {
        this.nome = nome;
        // A malformed DN throws IllegalArgumentException, and null throws NullPointerException.
        this.principal = new X500Principal(nome);
    }

    @Override
    public boolean equals(Object o)
    {
        // X500Principal compares canonical forms. hashCode uses the same principal so equal names
        // hash alike.
        return o instanceof X509DistinguishedName && principal.equals(((X509DistinguishedName) o).principal);
    }

    @Override
    public int hashCode()
    {
        return principal.hashCode();
    }

    @Override
    public String toString()
    {
        return nome;
    }
}
