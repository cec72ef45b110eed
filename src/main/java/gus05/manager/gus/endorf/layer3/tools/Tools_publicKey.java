/*
 * Converts DSA keys to and from Properties that hold the parameters as decimal strings, together
 * with an owner name and a Base64 signature. buildPublicKey checks that all six entries exist,
 * compares the parameters with fixed values for one owner, and rebuilds the key. It then verifies
 * the signature over the owner's bytes with that same key, reporting any failure through
 * System1.FATAL_ERROR. publicProp and privateProp produce the properties form from a key. Every
 * public method first calls init, which creates the static KeyFactory, Signature and MIME Base64
 * codecs once and shares them across all calls.
 */
package gus05.manager.gus.endorf.layer3.tools;

import gus05.manager.gus.endorf.layer3.system1.System1;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.util.Base64;
import java.util.Properties;

public class Tools_publicKey {
    
    /**
     * Property names: G, P and Q hold the DSA domain parameters, Y the public value and X the
     * private value, each as a decimal BigInteger string.
     */
    public static final String KEY_G = "G";
    public static final String KEY_P = "P";
    public static final String KEY_Q = "Q";
    public static final String KEY_Y = "Y";
    public static final String KEY_X = "X";
    public static final String KEY_OWNER = "owner";
    public static final String KEY_SIGN = "sign";
    
    
    private static KeyFactory keyFactory;
    private static Signature signature;
    private static Base64.Decoder decoder;
    private static Base64.Encoder encoder;
    
    public static final String ALGORITHM = "DSA";
    
    /**
     * Each helper is created only while its field is null; getInstance throws if no installed
     * provider supports DSA.
     */
    private static void init()throws Exception{
        if(keyFactory==null)
            keyFactory=KeyFactory.getInstance(ALGORITHM);
        if(signature==null)
            signature=Signature.getInstance(ALGORITHM);
        // The MIME decoder skips line separators, so the line-wrapped text from the MIME encoder
        // decodes back.
        if(decoder==null)
            decoder=Base64.getMimeDecoder();
        if(encoder==null)
            encoder=Base64.getMimeEncoder();
    }// end init()
    
    /**
     * Rebuilds a public key with the given properties.
     * @param prop
     * @return 
     * @throws Exception
     */
    public static final PublicKey buildPublicKey(Properties prop)throws Exception{
        init();
        // Checks run in a fixed order, so only the first missing entry is named; owner and sign
        // are reported in upper case, as in "OWNER is missing".
        if(!prop.containsKey(KEY_G)){
            throw new Exception("Invalid public key properties: "+KEY_G+" is missing");
        }// end if
        if(!prop.containsKey(KEY_P)){
            throw new Exception("Invalid public key properties: "+KEY_P+" is missing");
        }// end if
        if(!prop.containsKey(KEY_Q)){
            throw new Exception("Invalid public key properties: "+KEY_Q+" is missing");
        }// end if
        if(!prop.containsKey(KEY_Y)){
            throw new Exception("Invalid public key properties: "+KEY_Y+" is missing");
        }// end if
        if(!prop.containsKey(KEY_OWNER)){
            throw new Exception("Invalid public key properties: "+KEY_OWNER.toUpperCase()+" is missing");
        }// end if
        if(!prop.containsKey(KEY_SIGN)){
            throw new Exception("Invalid public key properties: "+KEY_SIGN.toUpperCase()+" is missing");
        }// end if
        
        
        String g=prop.getProperty(KEY_G);
        String p=prop.getProperty(KEY_P);
        String q=prop.getProperty(KEY_Q);
        String y=prop.getProperty(KEY_Y);
        String owner=prop.getProperty(KEY_OWNER);
        String sign=prop.getProperty(KEY_SIGN);
        
        // Special test for the reference entity: its key parameters are fixed
        if(owner.equals("sample.owner.00000000")){
            String yg="5421644057436475141609648488325705128047428394380474376834667300766108262613900542681289080713724597310673074119355136085795982097390670890367185141189796";
            String yq="857393771208094202104259627990318636601332086981";
            String yp="13232376895198612407547930718267435757728527029623408872245156039757713029036368719146452186041204237350521785240337048752071462798273003935646236777459223";
            String yy="4517575272117675090020619265258517436262221026902616530261677237959284587872138777828846836705449477570567249122240682050678251594040682645116912167989747";
            // The fixed values are compared as text, so any difference in how a number is written,
            // such as a leading zero, also counts as corruption.
            if(!g.equals(yg))
                corruptedPublicKey(owner);
            if(!q.equals(yq))
                corruptedPublicKey(owner);
            if(!p.equals(yp))
                corruptedPublicKey(owner);
            if(!y.equals(yy))
                corruptedPublicKey(owner);
        }// end Special test for the reference entity
        
        
        // new BigInteger(String) parses base 10 and throws NumberFormatException on anything else.
        BigInteger bg=new BigInteger(g);
        BigInteger bp=new BigInteger(p);
        BigInteger bq=new BigInteger(q);
        BigInteger by=new BigInteger(y);
        // The spec takes its arguments in the order y, p, q, g, not the order of the properties.
        DSAPublicKeySpec publicKeySpec = new DSAPublicKeySpec(by,bp,bq,bg);
        PublicKey publicKey=keyFactory.generatePublic(publicKeySpec);

        // The signature is verified with the key just rebuilt, which ties the owner name to these
        // parameters: changing either makes verify fail.
        signature.initVerify(publicKey);
        // getBytes uses the platform default charset, so the signing side must encode the owner
        // the same way.
        signature.update(owner.getBytes());
        // decode throws IllegalArgumentException on text that is not valid Base64.
        byte[] encSign=decoder.decode(sign);
        boolean verified=signature.verify(encSign);
        if(!verified){
            corruptedPublicKey(owner);
        }// end if
        
        return publicKey;
    }// end buildPublicKey(Properties)
    
    public static final PrivateKey buildPrivateKey(Properties prop)throws Exception{
        init();
        if(!prop.containsKey(KEY_G)){
            throw new Exception("Invalid private key properties: "+KEY_G+" is missing");
        }// end if
        if(!prop.containsKey(KEY_P)){
            throw new Exception("Invalid private key properties: "+KEY_P+" is missing");
        }// end if
        if(!prop.containsKey(KEY_Q)){
            throw new Exception("Invalid private key properties: "+KEY_Q+" is missing");
        }// end if
        if(!prop.containsKey(KEY_X)){
            throw new Exception("Invalid private key properties: "+KEY_X+" is missing");
        }// end if
        if(!prop.containsKey(KEY_OWNER)){
            throw new Exception("Invalid private key properties: "+KEY_OWNER.toUpperCase()+" is missing");
        }// end if
        
        
        String g=prop.getProperty(KEY_G);
        String p=prop.getProperty(KEY_P);
        String q=prop.getProperty(KEY_Q);
        String x=prop.getProperty(KEY_X);
        BigInteger bg=new BigInteger(g);
        BigInteger bp=new BigInteger(p);
        BigInteger bq=new BigInteger(q);
        BigInteger bx=new BigInteger(x);
        
        // As with the public spec, the order is x, p, q, g; no signature is checked for private
        // keys.
        DSAPrivateKeySpec privateKeySpec = new DSAPrivateKeySpec(bx,bp,bq,bg);
        return keyFactory.generatePrivate(privateKeySpec);
        
    }// end buildPrivateKey(Properties)
    
    /**
     * Extracts the properties of the given public key and entity/signature
     * @param key
     * @param encSign
     * @return
     * @throws Exception
     */
    public static Properties publicProp(PublicKey key,String entity,byte[] encSign)throws Exception{
        init();
        // getKeySpec throws InvalidKeySpecException when the key is not a DSA key.
        DSAPublicKeySpec spec=keyFactory.getKeySpec(key, DSAPublicKeySpec.class);
        // The MIME encoder wraps lines with CRLF, and buildPublicKey's MIME decoder ignores them.
        String sign=encoder.encodeToString(encSign);
        
        Properties prop=new Properties();
        prop.setProperty(KEY_G, spec.getG().toString());
        prop.setProperty(KEY_P, spec.getP().toString());
        prop.setProperty(KEY_Q, spec.getQ().toString());
        prop.setProperty(KEY_Y, spec.getY().toString());
        // buildPublicKey accepts these properties only if encSign is a DSA signature of entity's
        // bytes made with the private key matching key.
        prop.setProperty(KEY_OWNER, entity);
        prop.setProperty(KEY_SIGN, sign);
      
        return prop;
    }// end publicProp(PublicKey,String,byte[])
    
    /**
     * Extracts the properties of the given private key and entity/signature
     * @param key
     * @param encSign
     * @return
     * @throws Exception
     */
    public static Properties privateProp(PrivateKey key, String entity, byte[] encSign)throws Exception{
        init();
        DSAPrivateKeySpec spec=keyFactory.getKeySpec(key, DSAPrivateKeySpec.class);
        String sign=encoder.encodeToString(encSign);
        
        Properties prop=new Properties();
        prop.setProperty(KEY_G, spec.getG().toString());
        prop.setProperty(KEY_P, spec.getP().toString());
        prop.setProperty(KEY_Q, spec.getQ().toString());
        prop.setProperty(KEY_X, spec.getX().toString());
        prop.setProperty(KEY_OWNER,entity);
        prop.setProperty(KEY_SIGN, sign);
        
        return prop;
    }// end privateProp(PrivateKey,String,byte[])
    
    /**
     * Passes the owner name to System1.FATAL_ERROR; what happens next is decided there.
     */
    private static void corruptedPublicKey(String entity){
        System1.FATAL_ERROR(Tools_publicKey.class,"corruptedPublicKey(String)", "corrupted public key for owner "+entity);
    }// end corruptedPublicKey(String)
}// end Tools_publicKey
