/*
 * Signals an incomplete certification chain as an ExcecaoSigner. Constructors without a message
 * argument fall back to the fixed text below.
 */
package br.com.seldetra.signer.excecoes;

/**
 * Exceção lançada quando uma cadeia de certificação está incompleta.
 *
 */
public class ExcecaoCadeiaIncompleta extends ExcecaoSigner
{
	private static final long serialVersionUID = -5333484283892419612L;
	
	/**
	 * Read only by the constructors without a message argument, because the parameter of the same
	 * name shadows it in the others.
	 */
	private static final String message = "Cadeia de certificação incompleta.";

	public ExcecaoCadeiaIncompleta()
	{
		super(message);
	}

	public ExcecaoCadeiaIncompleta(String message)
	{
		super(message);
	}

	public ExcecaoCadeiaIncompleta(Throwable cause)
	{
		super(message, cause);
	}

	public ExcecaoCadeiaIncompleta(String message, Throwable cause)
	{
		super(message, cause);
	}
}
