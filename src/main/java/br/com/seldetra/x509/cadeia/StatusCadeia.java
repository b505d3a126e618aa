package br.com.seldetra.x509.cadeia;

import br.com.seldetra.x509.certificado.StatusCertificado;
import br.com.seldetra.x509.certificado.X509Certificado;

import java.io.Serializable;

/**
 * Estado de uma cadeia de certificação, dado pelo certificado da entidade final e pelo seu estado.
 */
public class StatusCadeia implements Serializable
{

    /**
     * Streams written with this value can only be read back while it stays unchanged.
     */
    private static final long serialVersionUID = -6150302934872095142L;

    /**
     * Serialization works only because both field types are Serializable, and
     * StatusVerificacaoTest relies on that.
     */
    private final X509Certificado certificadoEntidadeFinal;
    private final StatusCertificado statusEntidadeFinal;

    /**
     * Construtor da classe.
     *
     * @param certificadoEntidadeFinal - Certificado da entidade final.
     * @param statusEntidadeFinal - Estado do certificado da entidade final.
     */
    public StatusCadeia(X509Certificado certificadoEntidadeFinal, StatusCertificado statusEntidadeFinal)
    {
        // Neither argument is checked, so the getters can return null.
        this.certificadoEntidadeFinal = certificadoEntidadeFinal;
        this.statusEntidadeFinal = statusEntidadeFinal;
    }

    public X509Certificado getCertificadoEntidadeFinal()
    {
        return certificadoEntidadeFinal;
    }

    public StatusCertificado getStatusEntidadeFinal()
    {
        return statusEntidadeFinal;
    }
}
