package br.com.seldetra.x509.certificado;

/**
 * Estados de um certificado.
 */
public enum StatusCertificadoEnum
{
    /**
     * These names appear in user-facing descriptions, for example "CERTIFICADO_REVOGADO: ...", so
     * renaming a constant changes that text.
     */
    CERTIFICADO_VALIDO, CERTIFICADO_EXPIRADO, CERTIFICADO_AINDA_NAO_VALIDO, CERTIFICADO_REVOGADO
}
