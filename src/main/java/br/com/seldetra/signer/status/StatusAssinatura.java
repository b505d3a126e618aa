package br.com.seldetra.signer.status;

import br.com.seldetra.signer.atributo.CertificateRef;
import br.com.seldetra.signer.atributo.Politica;
import br.com.seldetra.signer.atributo.RevocationRef;
import br.com.seldetra.signer.atributo.TipoCompromisso;
import br.com.seldetra.signer.mime.EstruturaMIME;
import br.com.seldetra.x509.cadeia.StatusCadeia;
import br.com.seldetra.x509.certificado.StatusCertificadoEnum;
import br.com.seldetra.x509.certificado.X509Certificado;
import br.com.seldetra.x509.lcr.X509LCR;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Representa o Status de Verificação da Assinatura
 */
public class StatusAssinatura implements Serializable
{

    /** Numero serial para serializar/deserializar um objeto StatusAssinatura */
    private static final long serialVersionUID = -2404982883323382218L;
    /** Descricao do Status da Assinatura */
    private String              descricao;
    /** Exception encontrada durante a verificação da assinatura */
    private Exception           erro;
    /** Indica se a assinatura é valida */
    private boolean             valida;
    /** Indica se o documento assinado manteve a integridade */
    private boolean             integra;

    /** Objeto que armazena os dados da Política da assinatura */
    private Politica            politica;

    /** Objeto que armazena os dados do Tipo de Compromisso da Assinatura */
    private TipoCompromisso     tipoCompromisso;

    /** Objeto que armazena todos os trace em caso de certificados expirado, ainda não válidos ou revogados */
    private StatusCadeia        statusCadeia;

    /** Armazena as informações da contra-assinatua */
    private List<StatusAssinatura> statusContraAssinaturas;
    
    private List<StatusCarimbo> carimbosAssinatura;
    
    private List<StatusCarimbo> carimbosReferencia;
    
    private List<StatusCarimbo> carimbosArquivamento;
    
    private List<X509Certificado> valoresCertificados;
    
    private List<X509LCR> valoresRevogacao;
    
    private List<CertificateRef> referenciasCertificados;
    
    private List<RevocationRef> referenciasRevogacao;

    
    private EstruturaMIME estruturaMIME;
    
    private Date dataAssinatura;
    
    private byte[] hashDocumento;
    
    
    /**
     * Only a valid signature is also marked as integral here; the invalid path leaves integra at
     * its default false.
     */
    public StatusAssinatura(boolean valida)
    {
        if (valida)
        {
            this.descricao = "A assinatura está válida!";
            this.setIntegra(true);
        }
        else
        {
            this.descricao = "A assinatura não está válida!";
        }

        this.valida = valida;
    }

    /**
     * Always starts from the invalid state, then replaces the description with the exception
     * message, so a null exception throws before any field is kept.
     */
    public StatusAssinatura(Exception excecao)
    {
        this(false);
        this.erro = excecao;
        this.descricao = excecao.getMessage();
    }

    /**
     * Unlike the single-flag constructor, this one never sets integra, even when valida is true.
     */
    public StatusAssinatura(boolean valida, String msg)
    {
        this.valida = valida;
        this.descricao = msg;
    }

    public boolean isValida()
    {
        return valida;
    }

    public void setValida(boolean isValida)
    {
        this.valida = isValida;
    }
    
    /**
     * Lists of timestamp statuses are created on first add, so their getters return null until
     * something is added or set.
     */
    public void addStatusCarimboAssinatura(StatusCarimbo status) {
    
    	if(this.carimbosAssinatura == null) {
    		this.carimbosAssinatura = new ArrayList<>();
    	}
    	
    	this.carimbosAssinatura.add(status);
    	
    }
    
    public List<StatusCarimbo> getStatusCarimbosAssinatura() {
    	
    	return this.carimbosAssinatura;
    	
    }
    
    public void setStatusCarimbosAssinatura(List<StatusCarimbo> statusCarimbos) {
    
    	this.carimbosAssinatura = statusCarimbos;
    	
    }
    
    public void addStatusCarimboReferencia(StatusCarimbo status) {
        
    	if(this.carimbosReferencia == null) {
    		this.carimbosReferencia = new ArrayList<>();
    	}
    	
    	this.carimbosReferencia.add(status);
    	
    }
    
    public List<StatusCarimbo> getStatusCarimbosReferencia() {
    	
    	return this.carimbosReferencia;
    	
    }
    
    public void setStatusCarimbosReferencia(List<StatusCarimbo> statusCarimbos) {
        
    	this.carimbosReferencia = statusCarimbos;
    	
    }
    
    public void addStatusCarimboArquivamento(StatusCarimbo status) {
        
    	if(this.carimbosArquivamento == null) {
    		this.carimbosArquivamento = new ArrayList<>();
    	}
    	
    	this.carimbosArquivamento.add(status);
    	
    }
    
    public List<StatusCarimbo> getStatusCarimbosArquivamento() {
    	
    	return this.carimbosArquivamento;
    	
    }
    
    public void setStatusCarimbosArquivamento(List<StatusCarimbo> statusCarimbos) {
        
    	this.carimbosArquivamento = statusCarimbos;
    	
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

    /**
     * A non-valid end-entity certificate forces the signature to invalid and overwrites the
     * description; a valid one never turns valida back to true. A null statusCadeia throws here.
     */
    public void setStatusCadeia(StatusCadeia statusCadeia)
    {
        if (statusCadeia.getStatusEntidadeFinal() != null
            && statusCadeia.getStatusEntidadeFinal().getStatusCertificado() != StatusCertificadoEnum.CERTIFICADO_VALIDO)
        {
            this.valida = false;
            this.descricao = statusCadeia.getStatusEntidadeFinal().getDescricao();
        }

        this.statusCadeia = statusCadeia;
    }

    /**
     * Metodo que retorna as informações da contra-assinatura
     * 
     * @return Lista de StatusAssinatura
     */
    public List<StatusAssinatura> getStatusContraAssinaturas()
    {
        return statusContraAssinaturas;
    }

    /**
     * Metodo utilizado para setar a lista de contra-assinaturas
     * 
     * @param statusContraAssinaturas
     */
    public void setStatusContraAssinaturas(List<StatusAssinatura> statusContraAssinaturas)
    {
        this.statusContraAssinaturas = statusContraAssinaturas;
    }

    /**
     * Created lazily like the timestamp lists; the getter returns null while no counter-signature
     * has been added.
     */
    public void addStatusContraAssinatura(StatusAssinatura statusContraAssinatura)
    {
        if (statusContraAssinaturas == null)
            this.statusContraAssinaturas = new ArrayList<>();

        this.statusContraAssinaturas.add(statusContraAssinatura);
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
     * Caso seja preenchido um Status da Cadeia, retorna o Certificado do Signatário
     * 
     * @return Um Objeto {@link X509Certificado} com o Certificado do Signatário
     */
    public X509Certificado getCertificadoSignatario()
    {
        // Null whenever no chain status has been set, so callers that compare signers by
        // certificate must set the chain first.
        return statusCadeia != null ? statusCadeia.getCertificadoEntidadeFinal() : null;
    }

    /**
     * Retorna o objeto Politica, que representa a Politica da Assinatura
     * 
     * @return Um Objeto {@link Politica} com os atributos da Politica
     */
    public Politica getPolitica()
    {
        return politica;
    }

    public void setPolitica(Politica politica)
    {
        this.politica = politica;
    }

    /**
     * Retorna o objeto TipoCompromisso, que representa o Tipo Compromisso da Assinatura
     * 
     * @return Um Objeto {@link TipoCompromisso} com os atributos do Tipo de Compromisso
     */
    public TipoCompromisso getTipoCompromisso()
    {
        return tipoCompromisso;
    }

    public void setTipoCompromisso(TipoCompromisso tipoCompromisso)
    {
        this.tipoCompromisso = tipoCompromisso;
    }

    /**
     * Returns the description as is, which may be null after the exception constructor when the
     * exception carries no message.
     */
    @Override
    public String toString()
    {
        return descricao;
    }
    
	public void setEstruturaMIME(EstruturaMIME estruturaMIME) {
		this.estruturaMIME = estruturaMIME;
	}

	public EstruturaMIME getEstruturaMIME() {
		return estruturaMIME;
	}

	public void setIntegra(boolean integra) {
		this.integra = integra;
	}

	public boolean isIntegra() {
		return integra;
	}
	
    /**
     * @param valoresCertificados the valoresCertificados to set
     */
    public void setValoresCertificados(List<X509Certificado> valoresCertificados) {
        this.valoresCertificados = valoresCertificados;
    }

    /**
     * @return the valoresCertificados
     */
    public List<X509Certificado> getValoresCertificados() {
    	
    	if(this.valoresCertificados == null) {
    		this.valoresCertificados = new ArrayList<>();
    	}
    	
        return valoresCertificados;
    }

    /**
     * @param valoresRevogacao the valoresRevogacao to set
     */
    public void setValoresRevogacao(List<X509LCR> valoresRevogacao) {
        this.valoresRevogacao = valoresRevogacao;
    }

    /**
     * @return the valoresRevogacao
     */
    public List<X509LCR> getValoresRevogacao() {
    	
    	if(this.valoresRevogacao == null) {
    		this.valoresRevogacao = new ArrayList<>();
    	}
    	
        return valoresRevogacao;
    }

    /**
     * @param referenciasCertificados the referenciasCertificados to set
     */
    public void setReferenciasCertificados(List<CertificateRef> referenciasCertificados) {
        this.referenciasCertificados = referenciasCertificados;
    }

    /**
     * @return the referenciasCertificados
     */
    public List<CertificateRef> getReferenciasCertificados() {
    	
    	if(this.referenciasCertificados == null) {
    		this.referenciasCertificados = new ArrayList<>();
    	}
    	
        return referenciasCertificados;
    }

    /**
     * @param referenciasRevogacao the referenciasRevogacao to set
     */
    public void setReferenciasRevogacao(List<RevocationRef> referenciasRevogacao) {
        this.referenciasRevogacao = referenciasRevogacao;
    }

    /**
     * @return the referenciasRevogacao
     */
    public List<RevocationRef> getReferenciasRevogacao() {
    	
    	if(this.referenciasRevogacao == null) {
    		this.referenciasRevogacao = new ArrayList<>();
    	}
    	
        return referenciasRevogacao;
    }

	public Date getDataAssinatura() {
		return dataAssinatura;
	}

	public void setDataAssinatura(Date dataAssinatura) {
		this.dataAssinatura = dataAssinatura;
	}

	/**
	 * The array is stored and returned without a copy, so changing it changes this status.
	 */
	public byte[] getHashDocumento() {
		return hashDocumento;
	}

	public void setHashDocumento(byte[] hashDocumento) {
		this.hashDocumento = hashDocumento;
	}

}
