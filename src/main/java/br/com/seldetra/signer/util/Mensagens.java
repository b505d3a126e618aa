package br.com.seldetra.signer.util;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Permite obter uma mensagem e traduzi-la com parâmetros. Os bundles de textos devem conter
 * a palavra <b>Mensagens</b>.
 * 
 */
public class Mensagens {

	private static Logger logger = Logger.getLogger(Mensagens.class.getSimpleName());
	public static final Locale LOCALE_PADRAO = new java.util.Locale("pt", "BR");
	private ResourceBundle bundle;
	private final MessageFormat formatador;

	/**
	 * Inicializa com uma URL sendo utilizada e um Locale de referência.
	 * 
	 * @param urlBundle Nome no bundle de recursos, sem o sufixo por país. Deve usar o conceito do java de pacotes. Exemplo:
	 *            <b>br.com.seldetra.signer.exemplo</b>. E nele deve haver um arquivo Mensagens.properties
	 * @param locale Localização esperada
	 */
	protected Mensagens(final String urlBundle, final Locale locale) {
		try {
			// Dotted package names become a path to a file literally named Mensagens.properties,
			// so the locale is ignored on this path.
			String url = urlBundle.replaceAll("\\.", "/") + "/Mensagens.properties";
            // A missing file gives a null stream, which the constructor rejects with a
            // NullPointerException; both it and IOException lead to the fallback below.
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(url)) {
                bundle = new PropertyResourceBundle(in);
            }
		} catch (IOException | NullPointerException e) {
		    // Fallback uses standard locale lookup with the same base name, and throws
		    // MissingResourceException if that also fails.
		    bundle = PropertyResourceBundle.getBundle(urlBundle.replaceAll("\\.", "/"), locale);
			
			if (logger.isLoggable(Level.CONFIG)) {
				logger.log(Level.CONFIG, e.getMessage(), e);
			} else {
				logger.severe(e.getMessage());
			}
		}

		// The pattern is replaced on every formatted call, and MessageFormat is not thread-safe,
		// so a shared instance needs outside synchronization.
		formatador = new MessageFormat("", locale);
	}


	/** Obter a mensagem de dentro do Bundle, se não achar retornará a mesma chave */
	public String getString(final String chave) {
		try {
			return bundle.getString(chave);
		} catch (Exception e) {
			logger.config(e.getMessage());
			return chave;
		}
	}

	/**
	 * Obter a String do bundle e substituir os parâmetros
	 * 
	 * @param args Parâmetros a substituir na mensagem
	 */
	public String getString(final String chave, final Object... args) {
		final String resultado = getString(chave);
		// A missing key is returned unformatted, so its arguments are dropped. A stored value
		// equal to its own key is also left unformatted.
		if (resultado.equals(chave)) {
			return resultado;
		}
		formatador.applyPattern(resultado);
		return formatador.format(args);
	}
	

	public ResourceBundle getBundle() {
		return bundle;
	}

}
