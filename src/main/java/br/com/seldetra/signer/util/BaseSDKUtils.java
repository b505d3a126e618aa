/*
 * Static helpers check the certificate material carried with a CMS signature. One walks issuer
 * links from the signer certificate up to a self-signed root. The other pairs each certificate
 * that is not self-signed with a CRL from its issuer.
 */
package br.com.seldetra.signer.util;

import br.com.seldetra.signer.excecoes.ExcecaoCadeiaIncompleta;
import br.com.seldetra.signer.excecoes.ExcecaoListaRevogacaoIncompleta;
import br.com.seldetra.x509.certificado.X509Certificado;
import br.com.seldetra.x509.certificado.X509DistinguishedName;
import br.com.seldetra.x509.lcr.X509LCR;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.cms.SignerId;

public class BaseSDKUtils {
	public static List<X509Certificado> getCadeiaCertificacao(SignerId sid, List<X509Certificado> certificados) throws ExcecaoCadeiaIncompleta {
		List<X509Certificado> certs = new ArrayList<X509Certificado>();
		
		X509DistinguishedName emissor = new X509DistinguishedName( sid.getIssuerAsString() );
		for (X509Certificado cer : certificados) {
			X509DistinguishedName emissorDN = cer.getX509EmissorDN();

			// The signer certificate is matched on issuer plus serial; with no match the list
			// lacks it, yet the climb still starts from its issuer.
			if (emissor.equals(emissorDN) && cer.getNumeroSerial().equals(sid.getSerialNumber())) {
				certs.add(cer);
				break;
			}
		}
	
		X509DistinguishedName emissorAux = emissor;
		boolean raiz = false;
		
		while (!raiz) {
			for (X509Certificado cer : certificados) {
				X509DistinguishedName assunto = cer.getX509AssuntoDN();
				
				// Since emissor changes inside the loop, a single pass can follow several links
				// when certificates are stored child before parent.
				if (assunto.equals(emissor)) {
					certs.add( cer );
					emissor =  cer.getX509EmissorDN();
					
					if (cer.isAutoAssinado()) {
						raiz = true;
						break;
					}
				} 
				
			}
			
			// If a full pass leaves the issuer unchanged without reaching the root, no link was
			// found, so the chain is reported incomplete rather than looping forever.
			if (!raiz && emissorAux.equals(emissor)) {
				throw new ExcecaoCadeiaIncompleta();
			} else {
				emissorAux = emissor;
			}
			
		}

		return certs;
	}

	public static List<X509LCR> getLCRs(List<X509Certificado> siCerts, List<X509LCR> siLcrs) throws ExcecaoListaRevogacaoIncompleta{
		List<X509LCR> lcrs = new ArrayList<X509LCR>();
		
		for (X509Certificado certificado : siCerts) {
			
			if (certificado.isAutoAssinado()) {
				continue;
			}
			
			X509DistinguishedName emissorCER = certificado.getX509EmissorDN();
			
			for (X509LCR lcr : siLcrs) {
				
				X509DistinguishedName emissorLCR = lcr.getX509EmissorDN();

				if (emissorCER.equals(emissorLCR)) {
					// A CRL already taken is passed over to seek another from the same issuer; if
					// none remains, this certificate gets none and the count check below fails.
					if (lcrs.contains(lcr)) {
						continue;
					}
					
					lcrs.add(lcr);
					break;
				}
			}
		}
		
		// A three-certificate chain of signer, intermediate and root needs exactly two CRLs.
		if (siCerts.size() != (lcrs.size() + 1)) {
			throw new ExcecaoListaRevogacaoIncompleta();
		}
		
		return lcrs;
	}

}
