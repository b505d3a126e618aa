package br.com.seldetra.x509.util.excecoes;

/**
 * Exceção lançada quando não é possível calcular um hash.
 */
public class ExcecaoX509UtilCalcularHash extends Exception
{
    private static final long serialVersionUID = 3610457792417163206L;

    /**
     * The message is fixed, and the cause carries the detail.
     */
    private static final String message = "Erro ao calcular o hash.";

    /**
     * Construtor da classe.
     *
     * @param cause - Causa do erro.
     */
    public ExcecaoX509UtilCalcularHash(Throwable cause)
    {
        super(message, cause);
    }
}
