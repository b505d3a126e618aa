/*
 * Reports failures while building or parsing a MIME structure as an ExcecaoSigner. A default text
 * is used when no message is given.
 */
package br.com.seldetra.signer.excecoes;

/**
 * Exception lançada quando acontecem erros na estrutura MIME.
 * 
 */
public class ExcecaoEstruturaMIME extends ExcecaoSigner
{
	private static final long serialVersionUID = 8018441270709179031L;
	
	/**
	 * Reached only from the no-argument and cause-only constructors, because the message parameter
	 * hides it in the rest.
	 */
	private final static String message = "Erro ao analizar a estrutura MIME";
	
	public ExcecaoEstruturaMIME()
	{
		super( message );
	}
	
	public ExcecaoEstruturaMIME( String message )
	{
		super( message );
	}

	public ExcecaoEstruturaMIME( Throwable cause )
	{
		super( message, cause );
	}

	public ExcecaoEstruturaMIME( String message, Throwable cause )
	{
		super( message, cause );
	}
}
