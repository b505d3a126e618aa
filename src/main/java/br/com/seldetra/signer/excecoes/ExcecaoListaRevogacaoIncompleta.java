/*
 * Signals an incomplete revocation list as an ExcecaoSigner. The no-argument and cause-only
 * constructors use the fixed text below.
 */
package br.com.seldetra.signer.excecoes;

/**
 * Exceção lançada quando uma lista de revogação está incompleta.
 *
 */
public class ExcecaoListaRevogacaoIncompleta extends ExcecaoSigner
{
	private static final long serialVersionUID = -5333484283892419612L;
	
	/**
	 * Default text for constructors called without a message, because the others shadow this field
	 * with their own parameter.
	 */
	private static final String message = "Lista de revogação incompleta.";

	public ExcecaoListaRevogacaoIncompleta()
	{
		super(message);
	}

	public ExcecaoListaRevogacaoIncompleta(String message)
	{
		super(message);
	}

	public ExcecaoListaRevogacaoIncompleta(Throwable cause)
	{
		super(message, cause);
	}

	public ExcecaoListaRevogacaoIncompleta(String message, Throwable cause)
	{
		super(message, cause);
	}
}
