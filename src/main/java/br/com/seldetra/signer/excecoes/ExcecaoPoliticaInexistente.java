/*
 * Signals that a requested digital-signature policy does not exist, as an ExcecaoSigner.
 * Constructors lacking a message argument use the fixed text below.
 */
package br.com.seldetra.signer.excecoes;

/**
 * Exceção lançada quando uma política de assinatura está inexistente.
 *
 */
public class ExcecaoPoliticaInexistente extends ExcecaoSigner
{
	private static final long serialVersionUID = -2887284388090926670L;
	
	/**
	 * Applies only when no message is passed, because the same-named parameter overrides it in the
	 * other constructors.
	 */
	private static final String message = "Política de assinatura digital inexistente.";

	public ExcecaoPoliticaInexistente()
	{
		super(message);
	}

	public ExcecaoPoliticaInexistente(String message)
	{
		super(message);
	}

	public ExcecaoPoliticaInexistente(Throwable cause)
	{
		super(message, cause);
	}

	public ExcecaoPoliticaInexistente(String message, Throwable cause)
	{
		super(message, cause);
	}
}
