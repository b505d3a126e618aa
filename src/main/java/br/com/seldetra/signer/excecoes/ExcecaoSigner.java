package br.com.seldetra.signer.excecoes;

/**
 * Exception para controle de todas as exceções lançadas pela biblioteca ICP-Brasil.
 * 
 */
public class ExcecaoSigner extends Exception
{
	private static final long serialVersionUID = 4271554253813442387L;
	
	/**
	 * Default text, used only by the constructors that take no message or chave.
	 */
	private static final String message = "Erro na biblioteca de assinatura digital ICP-Brasil.";
	/**
	 * Set only by the two constructors that take a chave. It stays null otherwise.
	 */
	private String chave;

	public ExcecaoSigner()
	{
		super(message);
	}
	
	public ExcecaoSigner( String message )
	{
		super( message );
	}

	public ExcecaoSigner( Throwable cause )
	{
		super( message, cause );
	}

	public ExcecaoSigner( String message, Throwable cause )
	{
		super( message, cause );
	}
	
	/**
	 * The key comes first. Both arguments are Strings, so swapping them compiles but stores the
	 * message as the key.
	 */
	public ExcecaoSigner( String chave, String message )
	{
		super( message );
		this.setChave( chave );
	}

	public ExcecaoSigner( String chave, String message, Throwable cause )
	{
		super( message, cause );
		this.setChave( chave );
	}

	private void setChave( String chave )
	{
		this.chave = chave;
	}

	/**
	 * Método para retornar a chave associada à uma exceção.
	 * 
	 * @return A chave associada a uma exceção, ou null se nenhuma foi informada.
	 */
	public String getChave()
	{
		return chave;
	}
}
