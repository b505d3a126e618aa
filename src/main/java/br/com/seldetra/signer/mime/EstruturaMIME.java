package br.com.seldetra.signer.mime;

import br.com.seldetra.signer.excecoes.ExcecaoEstruturaMIME;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

import javax.activation.MimetypesFileTypeMap;

/**
 * Representa uma estrutura MIME.<br>
 * Pode ser usada para gerar uma estrutura MIME com apenas o nome de um arquivo no formato RFC 2045.
 *
 */
public class EstruturaMIME implements Serializable
{
	private static final long serialVersionUID = 9165732438853957033L;

	public enum TipoConteudo
	{
		Texto, Binario, HTML, XML,
	};

	private static final String CONTENT = "Content-";
	private static final String CONTENT_TYPE = CONTENT + "Type";
	private static final String CONTENT_DISPOSITION = CONTENT + "Disposition";
	private static final String DISPOSITION_TYPE_ATTACHMENT = "attachment";
	private static final String DISPOSITION_PARAM_FILENAME = "filename";

	private static final String CRLF = "\r\n";
	private static final String SEPARADOR = ": ";

	private String tipoMIME;
	private String nomeArquivo;

	/**
	 * The extension is taken from the last dot, e.g. "nota.xml" gives ".xml"; a name without a dot
	 * gets the default type. The file must exist.
	 */
	public EstruturaMIME( File arquivo ) throws ExcecaoEstruturaMIME
	{
		if (arquivo != null && arquivo.exists())
		{
			String nomeArquivo = arquivo.getName();
			int index = nomeArquivo.lastIndexOf('.');
			String extensao = nomeArquivo.substring(Math.max(index, 0), nomeArquivo.length());
			String tipo = getTipoExtensao(extensao);

			this.tipoMIME = tipo;
			this.nomeArquivo = nomeArquivo;
		} else
		{
			throw new ExcecaoEstruturaMIME("Erro ao gerar a estrutura MIME: arquivo nulo ou inexistente.");
		}
	}

	public EstruturaMIME( String nomeArquivo ) throws ExcecaoEstruturaMIME
	{
		// Both null and the empty string are rejected.
		if (nomeArquivo != null && !nomeArquivo.equals(""))
		{
			int index = nomeArquivo.lastIndexOf('.');
			String extensao = nomeArquivo.substring(Math.max(index, 0));
			String tipo = getTipoExtensao(extensao);

			this.nomeArquivo = nomeArquivo;
			this.tipoMIME = tipo;
		} else
		{
			throw new ExcecaoEstruturaMIME("Erro ao gerar a estrutura MIME: nome do arquivo nulo ou vazio.");
		}
	}

	public EstruturaMIME( TipoConteudo conteudo ) throws ExcecaoEstruturaMIME
	{
		if (conteudo != null)
		{
			switch (conteudo)
			{
				case XML:
					this.tipoMIME = getTipoExtensao(".xml");
					break;

				case HTML:
					this.tipoMIME = getTipoExtensao(".html");
					break;

				case Texto:
					this.tipoMIME = getTipoExtensao(".txt");
					break;

				// Binario lands here. "0" has no known extension, so the default map's fallback
				// type is used.
				default:
					this.tipoMIME = getTipoExtensao("0");
					break;
			}
		} else
		{
			throw new ExcecaoEstruturaMIME("Tipo MIME para o tipo de conteúdo não pode ser nulo.");
		}
	}

	private EstruturaMIME( String nomeArquivo, String tipoMIME )
	{
		this.nomeArquivo = nomeArquivo;
		this.tipoMIME = tipoMIME;
	}

	/**
	 * Gera uma nova estrutura MIME a partir de uma string representando uma estrutura.<br>
	 * A estrutura deve estar no formato RFC 2045.
	 * 
	 * @param estruturaMIME
	 *            String com a estrutura MIME.
	 * @return Uma instância de estrutura MIME.
	 * @throws ExcecaoEstruturaMIME
	 *             Em caso de erros de parse.
	 */
	public static EstruturaMIME parse( String estruturaMIME ) throws ExcecaoEstruturaMIME
	{
		if (estruturaMIME != null && !estruturaMIME.equals(""))
		{
			String tipoMIME = null;
			String nomeOriginal = null;

			// Headers are expected one per CRLF-terminated line. Lines ending in a bare LF stay
			// joined.
			String[] cabecalhos = estruturaMIME.split(CRLF);

			for (String cabecalho : cabecalhos)
			{
				// Headers are matched by substring. A later line matching the same header
				// overwrites the earlier value.
				if (contemCabecalho(CONTENT_TYPE, cabecalho))
				{
					tipoMIME = parseCabecalho(cabecalho, SEPARADOR);
				} else if (contemCabecalho(CONTENT_DISPOSITION, cabecalho))
				{
					// Splitting on "filename" leaves "=\"a.txt\""; getCampo strips the "=" and the
					// quotes, giving a.txt.
					nomeOriginal = parseCabecalho(cabecalho, DISPOSITION_PARAM_FILENAME);
				}
			}

			// Either field is null when its header is absent.
			return new EstruturaMIME(nomeOriginal, tipoMIME);
		} else
		{
			throw new ExcecaoEstruturaMIME("Erro ao analizar a estrutura MIME: estrutura nula ou vazia.");
		}
	}

	private static boolean contemCabecalho( String nome, String estruturaMIME )
	{
		return estruturaMIME.contains(nome);
	}

	private static String parseCabecalho( String cabecalho, String separador ) throws ExcecaoEstruturaMIME
	{
		String campo = null;
		String[] conteudo = cabecalho.split(separador);

		if (conteudo.length > 1)
		{
			campo = getCampo(conteudo[1]);
		}

		return campo;
	}

	private static String getCampo( String cabecalho )
	{
		String campo = cabecalho.trim();

		// Cuts at the first ';', e.g. "text/plain; charset=x" gives "text/plain".
		int index = campo.indexOf(';');
		if (index > 0)
		{
			campo = campo.substring(0, index);
		}

		campo = campo.replace("=", "");
		return campo.replace("\"", "");
	}

	private String getTipoExtensao( String extensaoArquivo )
	{
		// ".xml" is mapped explicitly, so XML always gets application/xml whatever the default map
		// holds.
		if (extensaoArquivo.equals(".xml"))
			return "application/xml";

		return MimetypesFileTypeMap.getDefaultFileTypeMap().getContentType(extensaoArquivo);
	}

	private static String getCabecalhoFormatado( String nome, String valor )
	{
		return nome + SEPARADOR + valor + CRLF;
	}

	public String getTipoMIME()
	{
		return tipoMIME;
	}

	public String getNomeArquivo()
	{
		return nomeArquivo;
	}

	@Override
	public String toString()
	{
		// Returns null when both the type and the file name are null.
		String cabecalho = null;

		if (tipoMIME != null)
		{
			cabecalho = getCabecalhoFormatado(CONTENT_TYPE, tipoMIME);
		}

		if (nomeArquivo != null)
		{
			// Output looks like "Content-Type: text/plain\r\nContent-Disposition:
			// attachment;filename="a.txt"\r\n", which parse reads back into the same fields.
			String disposicao = getCabecalhoFormatado(CONTENT_DISPOSITION, DISPOSITION_TYPE_ATTACHMENT + ";" + DISPOSITION_PARAM_FILENAME + "=\"" + nomeArquivo + "\"");
			cabecalho = (cabecalho == null) ? disposicao : cabecalho + disposicao;
		}

		return cabecalho;
	}

	/**
	 * Equality compares the generated header text, so two instances are equal exactly when
	 * toString matches, null included; hashCode follows the same text.
	 */
	public boolean equals( Object obj )
	{
		return (obj != null && Objects.equals(this.toString(), obj.toString()));
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(this.toString());
	}
}
