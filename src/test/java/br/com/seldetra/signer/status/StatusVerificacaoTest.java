/*
 * Tests how StatusVerificacao derives an overall status from its StatusAssinatura entries, where a
 * StatusAssinatura's validity depends on the state of its chain. It also checks that a
 * StatusAssinatura survives Java serialization with its chain and description.
 */
package br.com.seldetra.signer.status;

import static org.junit.Assert.*;

import br.com.seldetra.signer.DadosTeste;
import br.com.seldetra.x509.cadeia.StatusCadeia;
import br.com.seldetra.x509.certificado.StatusCertificado;
import br.com.seldetra.x509.certificado.StatusCertificadoEnum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class StatusVerificacaoTest
{

    /**
     * Builds a status created as valid and then attaches a chain whose end-entity has the given
     * state.
     */
    private static StatusAssinatura assinatura(String certificado, StatusCertificadoEnum estado, String descricao)
            throws Exception
    {
        StatusAssinatura status = new StatusAssinatura(true);
        status.setStatusCadeia(new StatusCadeia(DadosTeste.certificado(certificado),
                new StatusCertificado(estado, descricao)));
        return status;
    }

    @Test
    public void statusGeral() throws Exception
    {
        StatusVerificacao verificacao = new StatusVerificacao();
        verificacao.addStatusAssinatura(assinatura("signatario", StatusCertificadoEnum.CERTIFICADO_VALIDO, "ok"));
        assertTrue(verificacao.getStatusGeral().isValida());

        // Uma cadeia revogada invalida a assinatura com a descrição do estado.
        StatusAssinatura revogada = assinatura("intermediaria", StatusCertificadoEnum.CERTIFICADO_REVOGADO,
                "Certificado revogado.");
        // Although it was created with true, setting a revoked chain makes the signature invalid.
        assertFalse(revogada.isValida());
        verificacao.addStatusAssinatura(revogada);
        // Once an invalid entry is added, the overall status is that very entry, not a copy.
        assertSame(revogada, verificacao.getStatusGeral());
        assertEquals("Certificado revogado.", verificacao.toString());

        // Assinatura válida com cadeia revogada: o status geral nomeia o estado e o signatário.
        revogada.setValida(true);
        // Clearing the stored overall status makes the next getStatusGeral compute it again from
        // the entries.
        verificacao.setStatusGeral(null);
        assertFalse(verificacao.getStatusGeral().isValida());
        // The recomputed description is the state name, a colon, the state's description and the
        // certificate's name in parentheses.
        assertEquals("CERTIFICADO_REVOGADO: Certificado revogado.(AC Intermediaria Teste)",
                verificacao.getStatusGeral().getDescricao());
    }

    @Test
    public void serializacao() throws Exception
    {
        StatusAssinatura status = assinatura("signatario", StatusCertificadoEnum.CERTIFICADO_EXPIRADO, "Expirado.");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(status);
        }

        StatusAssinatura lido = (StatusAssinatura) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // X509Certificado does not override equals, so the deserialized certificate is compared
        // through its SHA-256 hash.
        assertEquals(DadosTeste.certificado("signatario").getHashCertificadoString(),
                lido.getCertificadoSignatario().getHashCertificadoString());
        assertEquals(StatusCertificadoEnum.CERTIFICADO_EXPIRADO,
                lido.getStatusCadeia().getStatusEntidadeFinal().getStatusCertificado());
        assertEquals("Expirado.", lido.getDescricao());
    }
}
