package br.com.seldetra.x509.carimbo;

import java.io.Serializable;

/**
 * Carimbo de tempo sobre o qual um StatusCarimbo informa. A biblioteca não lê nenhum dado dele.
 */
public class Carimbo implements Serializable
{

    /**
     * There are no fields, so the serialized form carries only the class identity.
     */
    private static final long serialVersionUID = -1785310446728312470L;
}
