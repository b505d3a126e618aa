/*
 * Combines per-signature results into one overall status, computed on demand and cached until
 * another signature status is added. getStatusGeral reports the last invalid signature; if all are
 * valid, it checks each signer's chain end-entity status. It then copies the first signature's
 * document hash onto the result, which may be one of the stored statuses. Signer lookups match
 * certificates by hash string.
 */
package br.com.seldetra.signer.status;

import br.com.seldetra.x509.cadeia.StatusCadeia;
import br.com.seldetra.x509.certificado.StatusCertificadoEnum;
import br.com.seldetra.x509.certificado.X509Certificado;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatusVerificacao implements Serializable {

	private static final long serialVersionUID = -1091628465139064121L;

	private StatusAssinatura statusGeral;

	private final List<StatusAssinatura> statusAssinaturas;

	public StatusVerificacao() {
		statusAssinaturas = new ArrayList<StatusAssinatura>();
	}

	public StatusAssinatura getStatusGeral() {

		// Null means not yet computed or cleared by addStatusAssinatura.
		if (statusGeral == null) {
			StatusAssinatura statusGeral = new StatusAssinatura(true);

			// Later invalid entries overwrite earlier ones, so the last invalid signature is
			// reported.
			for (StatusAssinatura status : getStatusAssinaturas()) {
				if (!status.isValida()) {
					statusGeral = status;
				}
			}
			
			if(statusGeral.isValida()) 
			{
				for (final X509Certificado certificado : getAssinantes()) {
					
					final StatusCadeia stCadeia = getStatusCadeiaAssinatura(certificado);
					
				 	// Each failing signer replaces the previous result, so with two failing
				 	// signers the second one's message is kept.
				 	if(!StatusCertificadoEnum.CERTIFICADO_VALIDO.equals(stCadeia.getStatusEntidadeFinal().getStatusCertificado()))
				 	{
				 		statusGeral = new StatusAssinatura(false, stCadeia.getStatusEntidadeFinal() 
				 															+ ": " 
				 															+ stCadeia.getStatusEntidadeFinal().getDescricao()
				 															+ "(" + certificado.getAssuntoCN() + ")");
				 	}
				}
			}
			
			if(!this.getStatusAssinaturas().isEmpty()) {
				statusGeral.setHashDocumento(this.getStatusAssinaturas().get(0).getHashDocumento());
			}
			
			setStatusGeral(statusGeral);
		}

		return statusGeral;
	}

	public void setStatusGeral(StatusAssinatura estadoGeral) {
		this.statusGeral = estadoGeral;
	}

	public void addStatusAssinatura(StatusAssinatura status) {
		this.statusAssinaturas.add(status);
		// Clearing the cache makes the next getStatusGeral call include the new entry.
		this.setStatusGeral(null);
	}

	public List<X509Certificado> getAssinantes() {
		
		List<X509Certificado> signatarios = new ArrayList<X509Certificado>();
		
		for(StatusAssinatura status : this.getStatusAssinaturas())
		{
			// An entry is null when that status has no chain set.
			signatarios.add(status.getCertificadoSignatario());
		}
		
		return signatarios;
	}
	
	public StatusCadeia getStatusCadeiaAssinatura(X509Certificado certificado) {
		
		StatusAssinatura status = this.getStatusAssinatura(certificado);
		
		return status != null ? status.getStatusCadeia() : null; 
	}
	
	public StatusAssinatura getStatusAssinatura(X509Certificado certificado) {

		for(StatusAssinatura status : this.getStatusAssinaturas())
		{
			// Returns the first status whose signer certificate hash string equals the given one.
			if(certificado.getHashCertificadoString().equals(status.getCertificadoSignatario().getHashCertificadoString())) 
			{
				return status;
			}
		}
		
		return null;
	}

	public List<? extends StatusAssinatura> getStatusAssinaturas() {
		return statusAssinaturas;
	}

	@Override
	public String toString() {
		StatusAssinatura status = getStatusGeral();
		return status != null ? status.toString() : super.toString();
	}
}
