package br.com.seldetra.signer.atributo;

import br.com.seldetra.x509.util.AlgoritmoHash;

import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

/**
 * <P>
 * 	Define as políticas de assinaturas do ICP-Brasil
 * </P>
 * <P>
 * 	Cada política é identificada por um OID. Para as assinaturas da ICP-Brasil, a raiz desses
 * 	identificadores é 2.16.76.1.7.1.
 * </P>
 * <P>
 * 	Cada política define, além da descrição e do OID:
 * </P>
 * <P>
 * 	<UL>
 * 		<LI>
 * 			O hash do arquivo da política, para garantir sua integridade.
 * 		</LI>
 * 		<LI>
 * 			A URL do arquivo da política.
 * 		</LI>
 * 	</UL>
 * </P>
 */
public enum Politica
{

    /**
     * Each constant sets description, OID, policy file URL, file digest and digest algorithm. CMS
     * digests are hex and SHA-256; XML digests are Base64 and SHA-1. The index given to
     * getAtributosNaoAssinadosObrigatorios must equal the constant's ordinal.
     */
    ADRB_CMS("POLITICA ICP-BRASIL PARA ASSINATURA DIGITAL COM REFERENCIA BASICA NO FORMATO CMS, versao 2.1.",
            "2.16.76.1.7.1.1.2.1", "http://politicas.icpbrasil.gov.br/PA_AD_RB_v2_1.der",
            "DD57C98A4313BC1398CE6543D3802458957CF716AE3294EC4D8C26251291E6C1", AlgoritmoHash.SHA256,
            getAtributosNaoAssinadosObrigatorios(0)), ADRT_CMS(
                    "POLITICA ICP-BRASIL PARA ASSINATURA DIGITAL COM REFERENCIA DO TEMPO NO FORMATO CMS, versao 2.1.",
                    "2.16.76.1.7.1.2.2.1", "http://politicas.icpbrasil.gov.br/PA_AD_RT_v2_1.der",
                    "217D8E68B5DAFCA6BC72FE610E3EC9F9CB9F7D75B099091C24106F48A6527A0F", AlgoritmoHash.SHA256,
                    getAtributosNaoAssinadosObrigatorios(1)), ADRV_CMS(
                            "POLITICA ICP-BRASIL PARA ASSINATURA DIGITAL COM REFERENCIAS PARA VALIDACAO NO FORMATO CMS, versao 2.1.",
                            "2.16.76.1.7.1.3.2.1", "http://politicas.icpbrasil.gov.br/PA_AD_RV_v2_1.der",
                            "E1E9E0D318F3CD7CB1B853B71AF182DD02DA231FCA07C6868C034A8559A397A3", AlgoritmoHash.SHA256,
                            getAtributosNaoAssinadosObrigatorios(2)), ADRC_CMS(
                                    "POLITICA ICP-BRASIL PARA ASSINATURA DIGITAL COM REFERENCIAS COMPLETAS NO FORMATO CMS, versao 2.1.",
                                    "2.16.76.1.7.1.4.2.1", "http://politicas.icpbrasil.gov.br/PA_AD_RC_v2_1.der",
                                    "0C3180DCDC404413415DBC3E3A991AE6D06E79BE2BFC85B3D1C34E90C1F292BC",
                                    AlgoritmoHash.SHA256, getAtributosNaoAssinadosObrigatorios(3)), ADRA_CMS(
                                            "POLITICA ICP-BRASIL PARA ASSINATURA DIGITAL COM REFERENCIAS PARA ARQUIVAMENTO NO FORMATO CMS, versao 2.1.",
                                            "2.16.76.1.7.1.5.2.1", "http://politicas.icpbrasil.gov.br/PA_AD_RA_v2_1.der",
                                            "724A857F9719DA83A16FF1C599EC59EF8AB1528CF2D54831F476E1A93A6DD3FF",
                                            AlgoritmoHash.SHA256, getAtributosNaoAssinadosObrigatorios(4)), ADRB_XML(
                                                    "POLITICA ICP-BRASIL PARA ASSINATURA DIGITAL COM REFERENCIA BASICA NO FORMATO XML-DSig versao 1.0",
                                                    "2.16.76.1.7.1.6.1", "http://politicas.icpbrasil.gov.br/PA_AD_RB.xml",
                                                    "wsACUlkGZnrx3ZFnPJFG33060cQ=", AlgoritmoHash.SHA1), ADRT_XML(
                                                            "POLITICA ICP-BRASIL PARA ASSINATURA DIGITAL COM REFERENCIA DO TEMPO NO FORMATO XML-DSig versao 1.0",
                                                            "2.16.76.1.7.1.7.1", "http://politicas.icpbrasil.gov.br/PA_AD_RT.xml",
                                                            "oHT0tchy3gv4g0LqmhvfKrd1wbU=", AlgoritmoHash.SHA1), ADRV_XML(
                                                                    "POLITICA ICP-BRASIL PARA ASSINATURA DIGITAL COM REFERENCIAS PARA VALIDACAO NO FORMATO XML-DSig versao 1.0",
                                                                    "2.16.76.1.7.1.8.1", "http://politicas.icpbrasil.gov.br/PA_AD_RV.xml",
                                                                    "OrlloBVuzaXilOnkfKc5fnXQiWY=", AlgoritmoHash.SHA1), ADRC_XML(
                                                                            "POLITICA ICP-BRASIL PARA ASSINATURA DIGITAL COM REFERENCIAS COMPLETAS NO FORMATO XML-DSig versao 1.0",
                                                                            "2.16.76.1.7.1.9.1", "http://politicas.icpbrasil.gov.br/PA_AD_RC.xml",
                                                                            "/6nERo7MFqqRKYgEjgZGZOMZjQg=", AlgoritmoHash.SHA1), ADRA_XML(
                                                                                    "POLITICA ICP-BRASIL PARA ASSINATURA DIGITAL COM REFERENCIAS PARA ARQUIVAMENTO NO FORMATO XML-DSig versao 1.0",
                                                                                    "2.16.76.1.7.1.10.1", "http://politicas.icpbrasil.gov.br/PA_AD_RA.xml",
                                                                                    "i1qaXpYz5Epn15eufVks+7HfQEU=", AlgoritmoHash.SHA1);

    private String oid;

    private AlgoritmoHash algHash;

    private byte[] valorHash;
    private String url;
    private String notificacao;

    /**
     * Mandatory unsigned attribute OIDs for each CMS policy. ADRB requires none, so it gets an
     * empty array rather than null.
     */
    private static final String[] ATTRIBUTOS_NAO_ASSINADOS_ADRB = new String[0];
    private static final String[] ATTRIBUTOS_NAO_ASSINADOS_ADRT = new String[]{
            "1.2.840.113549.1.9.16.2.14" // id-aa-signatureTimeStampToken
                                        };
    private static final String[] ATTRIBUTOS_NAO_ASSINADOS_ADRV = new String[]{
            "1.2.840.113549.1.9.16.2.14", // id-aa-signatureTimeStampToken
            "1.2.840.113549.1.9.16.2.21", // id-aa-ets-certificateRefs
            "1.2.840.113549.1.9.16.2.22", // id-aa-ets-revocationRefs
            "1.2.840.113549.1.9.16.2.25" // id-aa-ets-escTimeStamp
                                        };
    private static final String[] ATTRIBUTOS_NAO_ASSINADOS_ADRC = new String[]{
            "1.2.840.113549.1.9.16.2.14", // id-aa-signatureTimeStampToken
            "1.2.840.113549.1.9.16.2.21", // id-aa-ets-certificateRefs
            "1.2.840.113549.1.9.16.2.22", // id-aa-ets-revocationRefs
            "1.2.840.113549.1.9.16.2.25", // id-aa-ets-escTimeStamp
            "1.2.840.113549.1.9.16.2.23", // id-aa-ets-certValues
            "1.2.840.113549.1.9.16.2.24" // id-aa-ets-revocationValues	
                                        };
    /**
     * Unlike ADRV and ADRC, this list omits escTimeStamp and adds archiveTimestampV2.
     */
    private static final String[] ATTRIBUTOS_NAO_ASSINADOS_ADRA = new String[]{
            "1.2.840.113549.1.9.16.2.14", // id-aa-signatureTimeStampToken
            "1.2.840.113549.1.9.16.2.21", // id-aa-ets-certificateRefs
            "1.2.840.113549.1.9.16.2.22", // id-aa-ets-revocationRefs
            "1.2.840.113549.1.9.16.2.23", // id-aa-ets-certValues
            "1.2.840.113549.1.9.16.2.24", // id-aa-ets-revocationValues
            "1.2.840.113549.1.9.16.2.48" // id-aa-ets-archiveTimestampV2
                                        };

    /**
     * <P>
     * 	Construtor privado das políticas.
     * </P>
     * @param notificacao
     * @param oid
     * @param url
     * @param hashTexto
     * @param algHash
     * @deprecated
     */
    @Deprecated
    private Politica(String notificacao, String oid, String url, String hashTexto, AlgoritmoHash algHash)
    {
        //...Configura a descrição da política
        this.setNotificacao(notificacao);
        //...Configura o OID da política.
        this.setOid(oid);
        //...Configura a URL da política
        this.setUrl(url);

        // name() is usable in the constructor because the enum name is assigned before the body
        // runs. The suffix picks the decoder: hex for CMS, Base64 for XML. Any other suffix leaves
        // valorHash null.
        if (name().endsWith("_CMS")) {
            this.setValorHash(Hex.decode(hashTexto));
        } else if (name().endsWith("_XML")) {
            this.setValorHash(Base64.decode(hashTexto));
        }

        this.setAlgHash(algHash);
    }

    /**
     * <P>
     * 	Construtor das políticas.
     * </P>
     * @param notificacao - texto que define a política
     * @param oid - identificador conforme registro no sistema de numeração de objetos.
     * @param url - URL por onde os arquivos estarão disponíveis.
     * @param hashTexto - Hash do arquivo da política (hexadecimal nas CMS, Base64 nas XML).
     * @param algHash - Algoritmo com o qual o hash foi gerado.
     * @param atributosNaoAssinadosObrigatorios - Atributos não assinados que são obrigatórios (não armazenados).
     */
    private Politica(String notificacao, String oid, String url, String hashTexto, AlgoritmoHash algHash,
            String[] atributosNaoAssinadosObrigatorios)
    {
        //...Configura a descrição da política
        this.setNotificacao(notificacao);
        //...Configura o OID da política.
        this.setOid(oid);
        //...Configura a URL da política
        this.setUrl(url);

        // The required-attributes array is not stored; it is looked up again by ordinal on each
        // call.
        if (name().endsWith("_CMS")) {
            this.setValorHash(Hex.decode(hashTexto));
        } else if (name().endsWith("_XML")) {
            this.setValorHash(Base64.decode(hashTexto));
        }

        this.setAlgHash(algHash);
    }

    /**
     * Recupera os atributos não assinados e obrigatórios.
     *
     * @param politica - Índice da política (0 a 4 para as políticas CMS).
     */
    private static String[] getAtributosNaoAssinadosObrigatorios(int politica)
    {
        // Indices 0 to 4 map to the five CMS policies in declaration order. Any other index,
        // including every XML policy, returns null.
        switch (politica) {
            case 0 : //ADRB
                return ATTRIBUTOS_NAO_ASSINADOS_ADRB;
            case 1 : //ADRT
                return ATTRIBUTOS_NAO_ASSINADOS_ADRT;
            case 2 : //ADRV
                return ATTRIBUTOS_NAO_ASSINADOS_ADRV;
            case 3 : //ADRC
                return ATTRIBUTOS_NAO_ASSINADOS_ADRC;
            case 4 : //ADRA
                return ATTRIBUTOS_NAO_ASSINADOS_ADRA;
        }

        return null;
    }

    /**
     * <p> Recupera os atributos não assinados e obrigatórios. </p>
     *
     * @param politica - Política de assinatura.
     */
    public static String[] getAtributosNaoAssinadosObrigatorios(Politica politica)
    {
        // Depends on declaration order: reordering the constants changes which list each policy
        // gets.
        return getAtributosNaoAssinadosObrigatorios(politica.ordinal());
    }

    /**
     * <P> Recupera a política pelo OID. </P>
     *
     * @param oid
     */
    public static Politica getPolitica(String oid)
    {
        //...Um OID fora da raiz ICP-Brasil não é uma política conhecida
        if (!oid.startsWith("2.16.76.1.7.1.")) {
            return null;
        }

        //...Remove o identificador padrão, deixando apenas os dígitos após
        String str = oid.replace("2.16.76.1.7.1.", "");
        //...Mantém apenas o primeiro componente após a raiz
        oid = "2.16.76.1.7.1." + str.substring(0, str.indexOf('.'));

        // Matching uses contains on the full OID, so only the first component after the root
        // counts: "2.16.76.1.7.1.2.9" still returns ADRT_CMS. Root 1 also occurs inside
        // "…7.1.10…", but ADRB_CMS is checked first and wins.
        if (ADRB_CMS.oid.contains(oid)) {
            return ADRB_CMS;
        } else if (ADRT_CMS.oid.contains(oid)) {
            return ADRT_CMS;
        } else if (ADRV_CMS.oid.contains(oid)) {
            return ADRV_CMS;
        } else if (ADRC_CMS.oid.contains(oid)) {
            return ADRC_CMS;
        } else if (ADRA_CMS.oid.contains(oid)) {
            return ADRA_CMS;
        } else if (ADRB_XML.oid.contains(oid)) {
            return ADRB_XML;
        } else if (ADRT_XML.oid.contains(oid)) {
            return ADRT_XML;
        } else if (ADRV_XML.oid.contains(oid)) {
            return ADRV_XML;
        } else if (ADRC_XML.oid.contains(oid)) {
            return ADRC_XML;
        } else if (ADRA_XML.oid.contains(oid)) {
            return ADRA_XML;
        }

        return null;
    }

    /**
     * Case-sensitive match on the constant name; unknown names or null return null instead of
     * throwing like valueOf.
     */
    public static Politica getInstance(String politica)
    {
        if (ADRB_CMS.name().equals(politica)) {
            return ADRB_CMS;
        } else if (ADRT_CMS.name().equals(politica)) {
            return ADRT_CMS;
        } else if (ADRV_CMS.name().equals(politica)) {
            return ADRV_CMS;
        } else if (ADRC_CMS.name().equals(politica)) {
            return ADRC_CMS;
        } else if (ADRA_CMS.name().equals(politica)) {
            return ADRA_CMS;
        } else if (ADRB_XML.name().equals(politica)) {
            return ADRB_XML;
        } else if (ADRT_XML.name().equals(politica)) {
            return ADRT_XML;
        } else if (ADRV_XML.name().equals(politica)) {
            return ADRV_XML;
        } else if (ADRC_XML.name().equals(politica)) {
            return ADRC_XML;
        } else if (ADRA_XML.name().equals(politica)) {
            return ADRA_XML;
        }

        return null;
    }

    /**
     * <p> Define a descrição da política. </p>
     *
     * @param notificacao
     */
    public void setNotificacao(String notificacao)
    {
        // Setters change shared enum constants, so any change affects every user of that policy in
        // the JVM.
        this.notificacao = notificacao;
    }

    /**
     * Recupera a descrição da política.
     */
    public String getNotificacao()
    {
        return this.notificacao;
    }

    /**
     * Define o OID da política de assinatura.
     *
     * @param oid
     */
    public void setOid(String oid)
    {
        this.oid = oid;
    }

    public String getOid()
    {
        return oid;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setAlgHash(AlgoritmoHash algHash)
    {
        this.algHash = algHash;
    }

    public AlgoritmoHash getAlgHash()
    {
        return algHash;
    }

    public void setValorHash(byte[] valorHash)
    {
        this.valorHash = valorHash;
    }

    public byte[] getValorHash()
    {
        return valorHash;
    }

    public String getValorHashString()
    {
        String retorno = null;
        // Encodes in the same form the constructor decoded: uppercase hex for CMS, Base64 for XML.
        if (this.name().endsWith("_CMS")) {
            retorno = new String(Hex.encode(getValorHash())).toUpperCase();
        } else if (this.name().endsWith("_XML")) {
            retorno = new String(Base64.encode(getValorHash()));
        }
        return retorno;
    }
}
