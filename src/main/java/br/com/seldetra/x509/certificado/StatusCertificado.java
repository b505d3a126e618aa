package br.com.seldetra.x509.certificado;

import java.io.Serializable;

/**
 * Estado de um certificado e a sua descrição.
 */
public class StatusCertificado implements Serializable
{

    private static final long serialVersionUID = 1408867536020478395L;

    /**
     * A null description is kept as given.
     */
    private final StatusCertificadoEnum statusCertificado;
    private final String descricao;

    /**
     * Construtor da classe.
     *
     * @param statusCertificado - Estado do certificado.
     * @param descricao - Descrição do estado.
     */
    public StatusCertificado(StatusCertificadoEnum statusCertificado, String descricao)
    {
        this.statusCertificado = statusCertificado;
        this.descricao = descricao;
    }

    public StatusCertificadoEnum getStatusCertificado()
    {
        return statusCertificado;
    }

    public String getDescricao()
    {
        return descricao;
    }

    @Override
    public String toString()
    {
        // Only the enum name is returned, never the description. A null state makes this throw
        // NullPointerException.
        return statusCertificado.name();
    }
}
