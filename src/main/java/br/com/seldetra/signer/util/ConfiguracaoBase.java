/*
 * Reads signer settings once, when the class is initialised, from a classpath properties resource:
 * two semicolon-separated lists of root certificate hashes and an on/off filter flag. Lookups test
 * membership in the stored lists, and the list getters hand out copies so the shared lists stay as
 * loaded. An IOException while reading aborts class initialisation.
 */
package br.com.seldetra.signer.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class ConfiguracaoBase {

    private static final boolean filtrarCertificados;

    private static final List<String> hashesRaizesICPBrasil;
    private static final List<String> hashesConfiaveis;

    static {
        Properties p = new Properties();

        try (InputStream in = ConfiguracaoBase.class.getClassLoader()
                .getResourceAsStream("BRyBaseSigner.properties")) {
            p.load(in);

        }

        catch (IOException e) {
            System.out.println("Erro ao obter arquivo de configuração!");
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // certificados confiáveis
        hashesRaizesICPBrasil = carregarListaString(p, "certificados.raizes.icpbrasil");
        hashesConfiaveis = carregarListaString(p, "certificados.filtro.raizes");

        filtrarCertificados = carregarBoolean(p, "certificados.filtro.ativo");

    }

    public static final boolean isICPBrasil(final String hash) {
        // Stored hashes are upper-cased at load and contains is case-sensitive, so "ab12" will not
        // match a stored "AB12"; pass hashes in upper case.
        return hashesRaizesICPBrasil.contains(hash);
    }

    public static final boolean isConfiavel(String hash) {
        return hashesConfiaveis.contains(hash);
    }

    @SuppressWarnings("unchecked")
    public static List<String> getHashesCertificadosICPBrasil() {
        // The cast holds because carregarListaString always builds an ArrayList; the clone is
        // shallow, which is enough for immutable strings.
        return (List<String>) ((ArrayList<String>) hashesRaizesICPBrasil).clone();
    }

    public static String[] getHashesCertificadosICPBrasilAsArray() {

        // Builds the array from a fresh copy, so changing the array leaves the stored list
        // untouched.
        return getAsArray(getHashesCertificadosICPBrasil());
    }

    @SuppressWarnings("unchecked")
    public static List<String> getHashesCertificadosConfiaveis() {
        return (List<String>) ((ArrayList<String>) hashesConfiaveis).clone();
    }

    public static String[] getHashesCertificadosConfiaveisAsArray() {
        return getAsArray(getHashesCertificadosConfiaveis());
    }

    private static String[] getAsArray(List<String> lista) {
        String[] hashes = new String[lista.size()];

        for (int i = 0; i < lista.size(); i++) {
            hashes[i] = lista.get(i);
        }

        return hashes;
    }

    /**
     * Faz a leitura de um boolean na lista de propriedades, em caso de
     * problemas o valor será falso
     */
    private static boolean carregarBoolean(Properties p, String chave) {
        boolean v;
        try {
            // A missing key makes getProperty return null and trim throw, which is caught and
            // gives false; "TRUE" gives true, while "yes" gives false.
            v = Boolean.parseBoolean(p.getProperty(chave).trim());
        }

        catch (Throwable t) {
            t.printStackTrace();
            v = false;
        }

        return v;
    }

    /**
     * Faz a leitura de uma String na lista de propriedades, em caso de
     * problemas vazio
     */
    private static String carregarString(Properties p, String chave) {
        String v;
        try {
            v = p.getProperty(chave).trim();
        }

        catch (Throwable t) {
            t.printStackTrace();
            v = "";
        }

        return v;
    }

    /**
     * Faz a leitura de uma Integer na lista de propriedades, em caso de
     * problemas -1
     */
    private static Integer carregarInteger(Properties p, String chave) {
        int v;
        try {
            // A missing key or non-numeric text such as "abc" gives -1.
            v = Integer.parseInt(p.getProperty(chave).trim());
        }

        catch (Throwable t) {
            t.printStackTrace();
            v = -1;
        }

        return v;
    }

    private static List<String> carregarListaString(Properties p, String chave) {
        List<String> retorno = new ArrayList<String>();

        try {
            String aux = p.getProperty(chave);

            // A missing key makes the tokenizer throw on null; the empty catch below then returns
            // an empty list.
            StringTokenizer st = new StringTokenizer(aux, ";");
            while (st.hasMoreTokens()) {
                String token = st.nextToken();

                token = token.trim();
                if (token.length() > 0) {
                    // Input " ab ; ;cd" yields ["AB", "CD"]: tokens are trimmed, empty ones
                    // dropped and the rest upper-cased.
                    retorno.add( token.toUpperCase() );
                }
            }
        } catch (Throwable t) {

        }

        return retorno;
    }

    public static boolean isFiltrarCertificados() {
        return filtrarCertificados;
    }
}
