/*
 * Builds PublicKey objects from properties files and stores them in System1.pKeyMap, keyed by each
 * file's owner property. Keys come first from the inside publickey listing, then from
 * path.publickeydir. Unlike the other loaders, a second key for the same owner is rejected with an
 * exception instead of replacing the first.
 */
package gus05.manager.gus.endorf.layer3.loading;

import gus05.manager.gus.endorf.layer3.system1.System1;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;
import gus05.manager.gus.endorf.layer3.tools.Tools_fileFilter;
import gus05.manager.gus.endorf.layer3.tools.Tools_publicKey;

import java.io.File;
import java.security.PublicKey;
import java.util.Properties;
import java.util.Set;

public class Loader_pKeys extends Loader {

    public Loader_pKeys() 
    {
        super("public keys");
    }
    

    @Override
    protected void insideLoad() 
    {
        try
        {
            Set set = insideDir("publickey");
            if (set == null) return;
            for (Object ob : set)
            {
                String fileName = (String)ob;
                Properties prop = insideProp("publickey/" + fileName);
                if (prop == null) continue;
                // An exception from putPublicKey leaves this loop for the outer catch, so one
                // rejected inside file stops the files after it. Outside files are caught one at a
                // time in loadFromFile.
                putPublicKey(fileName,prop);
            }
            debug("insideLoad()","load " + set.size() + " public keys from inside");
        }
        catch (Exception ex)
        {
            System1.printError(this,"insideLoad()",ex);
        }
    }

    @Override
    protected void outsideLoad() 
    {
        try
        {
            File dir = outsideDir("path.publickeydir");
            if (dir == null) return;

            File[] pkeyFiles = dir.listFiles(Tools_fileFilter.publickeyFileFilter);
            debug("outsideLoad()","load " + pkeyFiles.length + " public keys from: " + dir.getAbsolutePath());
            for (int i=0;i<pkeyFiles.length;i++)
            {
                File pkeyFile = pkeyFiles[i];
                loadFromFile(pkeyFile);
            }

        }
        catch (Exception ex)
        {
            System1.printError(this,"outsideLoad()",ex);
        }
    }

    private void loadFromFile(File file)
    {
        try
        {
            Properties prop = Tools_file.prop(file);
            putPublicKey(file.getName(),prop);
        }
        catch (Exception ex)
        {
            System1.printError(this,"loadFromFile(File)",ex);
        }
    }

    /**
     * The file must be named after its owner: owner key1 requires key1.publickey. A missing owner
     * property makes owner null, so only a file named null.publickey would pass.
     */
    private void putPublicKey(String fileName,Properties prop) throws Exception
    {
        String owner = prop.getProperty("owner");

        if (!fileName.endsWith(".publickey"))
        {
           throw new Exception("wrong public key name: " + fileName);
        }

        if (!fileName.equals(owner + ".publickey"))
        {
           throw new Exception("confusion for owner=" + owner + " (resource name=" + fileName + ")");
        }

        // Inside keys load first, so an outside file for an owner already loaded inside is
        // rejected.
        if (System1.pKeyMap.containsKey(owner))
        {
            throw new Exception("public key: " + owner + " is loaded many times");
        }

        // The key is built before the map is touched, so a failed build leaves pKeyMap unchanged.
        PublicKey pkey = Tools_publicKey.buildPublicKey(prop);
        System1.pKeyMap.put(owner, pkey);
        increase();
    }

}
