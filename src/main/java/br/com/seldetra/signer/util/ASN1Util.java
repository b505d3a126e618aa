/*
 * Wraps a group of ASN.1 values into one DER SEQUENCE, in the order given, through a varargs
 * overload and a list overload that share the same logic.
 */
package br.com.seldetra.signer.util;

import java.util.List;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERSequence;

@SuppressWarnings("deprecation")
public class ASN1Util {

    public static DERSequence getDERSequence(DEREncodable... objetosASN1){
            ASN1EncodableVector vetor = new ASN1EncodableVector();

            for (DEREncodable objeto : objetosASN1){
                    // Nulls are skipped, not encoded: (a, null, b) yields a two-element SEQUENCE,
                    // and all-null input yields an empty one.
                    if (objeto != null){
                            vetor.add(objeto);
                    }
            }

            return new DERSequence(vetor);
    }
    public static DERSequence getDERSequence(List<? extends DEREncodable> objetosASN1){
        ASN1EncodableVector vetor = new ASN1EncodableVector();

        for (DEREncodable objeto : objetosASN1){
                if (objeto != null){
                        vetor.add(objeto);
                }
        }

        return new DERSequence(vetor);
}
 
   
    
}
