/*
 * Maps each commitment type to the ASN.1 object identifier that names it, and back again. The
 * first six constants reuse Bouncy Castle's PKCS constants for the ETS proof-of identifiers, and
 * the remaining twelve are built from dotted strings under arc 2.16.76.1.8. Each constant keeps
 * its identifier in one field, which callers read either as the ASN.1 object or as its dotted
 * text, and the static lookup matches that text to find the constant.
 */
package br.com.seldetra.signer.atributo;

import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

/**
 * Tipos de compromissos disponíveis.
 *
 */
public enum TipoCompromisso
{
	APROVACAO( PKCSObjectIdentifiers.id_cti_ets_proofOfApproval ), 
	CRIACAO( PKCSObjectIdentifiers.id_cti_ets_proofOfCreation ), 
	ENTREGA( PKCSObjectIdentifiers.id_cti_ets_proofOfDelivery ),
	ORIGEM( PKCSObjectIdentifiers.id_cti_ets_proofOfOrigin ), 
	RECEBIMENTO( PKCSObjectIdentifiers.id_cti_ets_proofOfReceipt ), 
	ENVIO( PKCSObjectIdentifiers.id_cti_ets_proofOfSender ), 
	CONCORDANCIA( "2.16.76.1.8.1"), 
	AUTORIZACAO( "2.16.76.1.8.2"), 
	TESTEMUNHO( "2.16.76.1.8.3"), 
	AUTORIA( "2.16.76.1.8.4"), 
	CONFERENCIA( "2.16.76.1.8.5"), 
	REVISAO( "2.16.76.1.8.6"), 
	CIENCIA( "2.16.76.1.8.7"), 
	PUBLICACAO( "2.16.76.1.8.8"), 
	PROTOCOLO( "2.16.76.1.8.9"), 
	INTEGRIDADE( "2.16.76.1.8.10"), 
	AUTENTICACAO_USUARIO( "2.16.76.1.8.11"), 
	TESTE( "2.16.76.1.8.12"), ;

	private DERObjectIdentifier oid;

	private TipoCompromisso(DERObjectIdentifier oid)
	{
		this.oid = oid;
	}

	/**
	 * Lets the string-valued constants reuse the main constructor, so every constant ends up
	 * holding the same field type.
	 */
	private TipoCompromisso(String oid)
	{
		this(new DERObjectIdentifier(oid));
	}

	public DERObjectIdentifier getTipoCompromisso()
	{
		return oid;
	}

	public String getOid()
	{
		return oid.getId();
	}

	/**
	 * Looks up a constant by its exact dotted text, so "2.16.76.1.8.7" returns CIENCIA and an
	 * unknown text returns null. A null argument throws NullPointerException because equals is
	 * called on it.
	 */
	public static TipoCompromisso getTipoCompromisso(String oid)
	{
		if (oid.equals(APROVACAO.getOid())){
			return APROVACAO;
		} else if (oid.equals(AUTENTICACAO_USUARIO.getOid())){
			return AUTENTICACAO_USUARIO;
		} else if (oid.equals(AUTORIA.getOid())){
			return AUTORIA;
		} else if (oid.equals(AUTORIZACAO.getOid())){
			return AUTORIZACAO;
		} else if (oid.equals(CIENCIA.getOid())){
			return CIENCIA;
		} else if (oid.equals(CONCORDANCIA.getOid())){
			return CONCORDANCIA;
		} else if (oid.equals(CONFERENCIA.getOid())){
			return CONFERENCIA;
		} else if (oid.equals(CRIACAO.getOid())){
			return CRIACAO;
		} else if (oid.equals(ENTREGA.getOid())){
			return ENTREGA;
		} else if (oid.equals(ENVIO.getOid())){
			return ENVIO;
		} else if (oid.equals(INTEGRIDADE.getOid())){
			return INTEGRIDADE;
		} else if (oid.equals(ORIGEM.getOid())){
			return ORIGEM;
		} else if (oid.equals(PROTOCOLO.getOid())){
			return PROTOCOLO;
		} else if (oid.equals(PUBLICACAO.getOid())){
			return PUBLICACAO;
		} else if (oid.equals(RECEBIMENTO.getOid())){
			return RECEBIMENTO;
		} else if (oid.equals(REVISAO.getOid())){
			return REVISAO;
		} else if (oid.equals(TESTE.getOid())){
			return TESTE;
		} else if (oid.equals(TESTEMUNHO.getOid())){
			return TESTEMUNHO;
		} else
		{
			return null;
		}
	}
}
