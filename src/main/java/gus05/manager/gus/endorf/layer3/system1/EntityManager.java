/*
 * Registers entity classes under keys, storing each entity's info Properties in System1.infoMap
 * and its class through System1.putEntityClass. Classes come from the current class loader or from
 * a jar. External jars also need sign, author, classpath and javaversion entries in their info and
 * a supported Java version. They must then either pass the internal "app.entitysecuredlist" filter
 * or carry a DSA signature over the jar bytes that verifies against the author's key in
 * System1.pKeyMap. Each failure is thrown to the caller.
 */
package gus05.manager.gus.endorf.layer3.system1;

import gus05.framework.features.Filter;
import gus05.manager.gus.endorf.layer3.tools.Tools_jar;
import gus05.manager.gus.endorf.layer3.tools.Tools_javaVersion;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Base64;
import java.util.Properties;

public class EntityManager {

    /**
     * The MIME decoder accepts base64 text that contains line breaks, as a multi-line sign value
     * might.
     */
    private Base64.Decoder decoder;
    /**
     * One Signature is shared by every check; checkEntitySign re-initialises it with initVerify
     * before feeding it the jar bytes.
     */
    private Signature signature;

    public EntityManager() {
        init();
    }

    private void init() {
        try {
            signature = Signature.getInstance("DSA");
            decoder = Base64.getMimeDecoder();
        } catch (Exception e) {
            System1.printError(this, "init()", e);
        }
    }

    private void load(String key, Properties info, Class clazz) {
        if (System1.isEntity(key)) {
            // A repeated key is only warned about; both maps are then overwritten with the new
            // info and class.
            System1.printWarning(this, "load(String,Properties,Class)", "entity " + key + " is loaded many times");
        }
        System1.infoMap.put(key, info);
        System1.putEntityClass(key, clazz);
    }

    public void loadEntity(String key, Properties info, String classpath) throws Exception {
        // Example: "foo.Bar" becomes "gus05.entity.foo.Bar", while a name already starting with
        // "gus05.entity." is left as it is.
        if (!classpath.startsWith("gus05.entity.")) {
            classpath = "gus05.entity." + classpath;
        }
        Class clazz = Class.forName(classpath);
        load(key, info, clazz);
    }

    public void loadEntity(String key, Properties info, String classpath, File jar) throws Exception {
        if (!classpath.startsWith("gus05.entity.")) {
            classpath = "gus05.entity." + classpath;
        }
        Class clazz = Tools_jar.loadClass(jar, classpath);
        load(key, info, clazz);
    }

    public void loadEntity_external(String key, Properties info, File jar) throws Exception {
        String sign = info.getProperty("sign");
        String author = info.getProperty("author");
        String classpath = info.getProperty("classpath");
        String javaversion = info.getProperty("javaversion");

        if (sign==null) {
            throw new Exception("sign not found in info for entity: " + key);
        }
        if (author==null) {
            throw new Exception("author not found in info for entity: " + key);
        }
        if (classpath==null) {
            throw new Exception("classpath is not found in info for entity: " + key);
        }
        if (javaversion==null) {
            throw new Exception("java version not found in info for entity: " + key);
        }

        if (Tools_javaVersion.isJavaVersionSupported(javaversion)==false) {
            throw new Exception("entity " + key + " has unsupported java version : " + javaversion);
        }

        if (!isEntitySecured(key, author, sign, jar)) {
            throw new Exception("Attempt to load insecure entity " + key);
        }

        // The jar-loading overload repeats the "gus05.entity." prefixing on the classpath read
        // from info.
        loadEntity(key, info, classpath, jar);
    }

    private boolean isEntitySecured(String key, String author, String sign, File jar) throws Exception {
        // first check the secured list
        if (belongToSecuredList(key)) {
            return true;
        }
        // then verify the entity's DSA signature with the author's public key
        else {
            return checkEntitySign(author, sign, jar);
        }
    }

    private boolean belongToSecuredList(String key) throws Exception {
        Filter f = (Filter) System1.getInternal("app.entitysecuredlist");
        // If there is no internal filter, no key is on the list and every external entity must
        // pass the signature check.
        if (f==null) return false;
        return f.filter(key);
    }

    private boolean checkEntitySign(String author, String sign, File jar) throws Exception {
        // An author with no registered public key makes the entity count as insecure, so
        // loadEntity_external throws.
        if (!System1.pKeyMap.containsKey(author)) return false;
        PublicKey publicKey = (PublicKey) System1.pKeyMap.get(author);
        signature.initVerify(publicKey);
        updateSignature(jar);
        // The order matters: initVerify, then every jar byte through update, then verify with the
        // decoded signature bytes.
        byte[] signBuff = decoder.decode(sign);
        return signature.verify(signBuff);
    }

    private void updateSignature(File jar) throws SignatureException, IOException {
        InputStream fis = new FileInputStream(jar);
        try {
            byte[] b = new byte[8192];
            int off;
            while ((off=fis.read(b))!=-1) {
                // Only the off bytes actually read are fed in, so a short final chunk adds no
                // stale buffer contents.
                signature.update(b, 0, off);
            }
        } finally {
            fis.close();
        }
    }

}
