package br.com.seldetra.signer.status;

import br.com.seldetra.x509.cadeia.StatusCadeia;
import br.com.seldetra.x509.carimbo.Carimbo;
import br.com.seldetra.x509.certificado.X509Certificado;

import java.io.Serializable;

/**
 * Result of checking one timestamp; the validity flag and the timestamp are fixed at construction,
 * while description, error and chain can still change.
 */
public class StatusCarimbo implements Serializable
{

    private static final long serialVersionUID = 6022106095494287L;

    /** Descricao do Status do Carimbo */
    private String              descricao;

    /** Exception encontrada durante a verificação do carimbo */
    private Exception           erro;

    /** Indica se o carimbo é valido */
    private final boolean       valido;

    /** Objeto que armazena todos os trace em caso de certificados expirado, ainda não válidos ou revogados */
    private StatusCadeia        statusCadeia;

    /** Objeto que representa o Carimbo */
    private final Carimbo       carimbo;

    /**
     * The description follows the flag only at construction; a later setDescricao does not change
     * valido.
     */
    public StatusCarimbo(boolean valido, Carimbo carimbo)
    {
        this.carimbo = carimbo;
        if (valido)
        {
            this.descricao = "O carimbo está válido!";
        }
        else
        {
            this.descricao = "O carimbo não está válido!";
        }

        this.valido = valido;
    }

    /**
     * Starts from the invalid state and takes the exception message as the description; a null
     * exception throws.
     */
    public StatusCarimbo(Exception excecao, Carimbo carimbo)
    {
        this(false, carimbo);
        this.erro = excecao;
        this.descricao = excecao.getMessage();
    }

    public StatusCarimbo(boolean valido, String msg, Carimbo carimbo)
    {
        this.carimbo = carimbo;
        this.valido = valido;
        this.descricao = msg;
    }

    public boolean isValido()
    {
        return valido;
    }

    /**
     * @param descricao
     *            the descricao to set
     */
    public void setDescricao(String descricao)
    {
        this.descricao = descricao;
    }

    /**
     * @return the descricao
     */
    public String getDescricao()
    {
        return descricao;
    }

    public StatusCadeia getStatusCadeia()
    {
        return statusCadeia;
    }

    public void setStatusCadeia(StatusCadeia statusCadeia)
    {
        this.statusCadeia = statusCadeia;
    }

    /**
     * @return the exception
     */
    public Exception getErro()
    {
        return erro;
    }

    /**
     * @param erro
     *            the exception to set
     */
    public void setErro(Exception erro)
    {
        this.erro = erro;
    }

    /**
     * Caso seja preenchido um Status da Cadeia, retorna o Certificado do Carimbo de Tempo
     * 
     * @return Um Objeto {@link X509Certificado} com o Certificado do Carimbo de Tempo
     */

    public X509Certificado getCertificadoSCT()
    {
        return statusCadeia != null ? statusCadeia.getCertificadoEntidadeFinal() : null;
    }

    public Carimbo getCarimbo()
    {
        return this.carimbo;
    }

    @Override
    public String toString()
    {
        return descricao;
    }
}
