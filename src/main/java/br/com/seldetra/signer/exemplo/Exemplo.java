/*
 * Reads certificate and LCR files named on the command line and builds the signer's certification
 * chain. It then picks the LCRs that cover that chain and prints the chain, one SHA-256
 * RevocationRef per chosen LCR and one SHA-256 CertificateRef per chain certificate. Last, it
 * prints whether the root's hash is on the configured list. The chain and the LCR choice both come
 * from BaseSDKUtils, and an ExcecaoSigner from any step ends the output with its message.
 */
package br.com.seldetra.signer.exemplo;

import br.com.seldetra.signer.atributo.CertificateRef;
import br.com.seldetra.signer.atributo.RevocationRef;
import br.com.seldetra.signer.excecoes.ExcecaoSigner;
import br.com.seldetra.signer.util.BaseSDKUtils;
import br.com.seldetra.signer.util.ConfiguracaoBase;
import br.com.seldetra.x509.certificado.X509Certificado;
import br.com.seldetra.x509.lcr.X509LCR;
import br.com.seldetra.x509.util.AlgoritmoHash;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.SignerId;

/**
 * Exemplo de uso: monta a cadeia de certificação do signatário, escolhe as LCRs dessa cadeia e
 * imprime as referências aos certificados e às LCRs.
 */
public class Exemplo
{

    /**
     * @param args - Arquivos de certificados e de LCRs (DER ou PEM; os terminados em .crl são
     *            LCRs), com o certificado do signatário primeiro.
     */
    public static void main(String[] args) throws Exception
    {
        List<X509Certificado> certificados = new ArrayList<X509Certificado>();
        List<X509LCR> lcrs = new ArrayList<X509LCR>();
        for (String arquivo : args) {
            byte[] conteudo = Files.readAllBytes(Paths.get(arquivo));
            // The suffix check is case-sensitive, so a file named "x.CRL" is parsed as a
            // certificate.
            if (arquivo.endsWith(".crl")) {
                lcrs.add(new X509LCR(conteudo));
            } else {
                certificados.add(new X509Certificado(conteudo));
            }
        }

        if (certificados.isEmpty()) {
            System.out.println("Uso: Exemplo certificado-do-signatario [certificados...] [lcrs.crl...]");
            return;
        }

        X509Certificado signatario = certificados.get(0);
        // The signer is identified by issuer DN and serial number, not by list position, so the
        // remaining certificates may come in any order.
        SignerId sid = new SignerId(new X509CertificateHolder(signatario.getEncoded()).getIssuer(),
                signatario.getNumeroSerial());

        try {
            List<X509Certificado> cadeia = BaseSDKUtils.getCadeiaCertificacao(sid, certificados);
            System.out.println("Cadeia de certificação:");
            for (X509Certificado certificado : cadeia) {
                System.out.println("  " + certificado);
            }

            for (X509LCR lcr : BaseSDKUtils.getLCRs(cadeia, lcrs)) {
                System.out.println(new RevocationRef(lcr, AlgoritmoHash.SHA256));
            }

            for (X509Certificado certificado : cadeia) {
                System.out.println(new CertificateRef(AlgoritmoHash.SHA256, certificado));
            }

            // The chain runs from the signer up to the root, so the last element is the root.
            X509Certificado raiz = cadeia.get(cadeia.size() - 1);
            System.out.println("Raiz ICP-Brasil: " + (ConfiguracaoBase.isICPBrasil(raiz.getHashCertificadoString()) ? "sim" : "não"));
        } catch (ExcecaoSigner e) {
            // Only ExcecaoSigner is caught here; file and parsing errors propagate out of main.
            System.out.println(e.getMessage());
        }
    }
}
