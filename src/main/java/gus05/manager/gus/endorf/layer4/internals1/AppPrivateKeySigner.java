package gus05.manager.gus.endorf.layer4.internals1;

import gus05.framework.features.Transform;
import gus05.manager.gus.endorf.layer3.tools.Tools_dialog;
import gus05.manager.gus.endorf.layer3.tools.Tools_file;
import gus05.manager.gus.endorf.layer3.tools.Tools_fileFilter;
import gus05.manager.gus.endorf.layer3.tools.Tools_publicKey;
import gus05.manager.gus.endorf.layer4.system2.System2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Properties;

/**
 * Cette classe interne s'occupe de contenir la clé privée de l'utilisateur de
 * la session en cours. Elle retrouve la clé privée dans le répertoire de
 * sécurité, en s'assurant qu'il n'y a qu'une seule et unique clé, sans quoi
 * une erreur fatale est signalée. Si aucune clé n'existe, un nouvel
 * utilisateur et son couple de clés sont créés. Elle signe ensuite les données
 * qui lui sont transmises avec cette clé privée.
 */
public class AppPrivateKeySigner implements Transform {
	
	/**
	 * Répertoire dans lequel sont stockées les données relatives à la
	 * sécurité de l'utilisateur.
	 */
	private File securityDir;
	
	/**
	 * File identifiant le chemin vers le fichier stockée la clé privée de
	 * l'utilisateur ayant démarré la session.
	 */
	private File privateKeyFile;
	
	/**
	 * File identifiant le chemin vers le fichier stockée la clé publique de
	 * l'utilisateur ayant démarré la session.
	 */
	private File publicKeyFile;
	
	/**
	 * String indiquant le nom de l'utilisateur en cours ; il est aussi
	 * associé à la propriété app.user.
	 */
	private String userName;
	
	/**
	 * Signature du nom de l'utilisateur en cours par sa clé privée.
	 */
	private byte[] userSign;
	
	/**
	 * Clé privée de l'utilisateur.
	 */
	private PrivateKey priv;
	
	/**
	 * Variable Public identifiant la clé public de l'utilisateur. Celle-ci est
	 * générée en même temps que la clé privée, lors de la création du couple de
	 * clés d'un nouvel utilisateur.
	 */
	private PublicKey pub;
	
	public PublicKey getPublicKey() {
		return pub;
	}

	/**
	 * Cette variable assure le calcul des signatures avec la clé privée.
	 */
	private Signature si;
	
	/**
	 * Le générateur de clé.
	 */
	private KeyPairGenerator kpg;
	
	/**
	 * A missing security directory returns before si is set, so transform then throws.
	 */
	public AppPrivateKeySigner() {
		init();
	}
	
	public void init() {
		try {
			securityDir = System2.file("path.securitydir");
			if (!securityDir.exists()) {
				System2.printWarning(this, "init()", "security dir does not exist");
				return;
			}
			// The signature engine and the key generator must exist before createNewID or
			// loadUserID, which both sign the user name.
			si = Signature.getInstance("DSA");
			kpg = KeyPairGenerator.getInstance("DSA");
			kpg.initialize(1024, new SecureRandom());
			final File[] listPrivateKeyFile = securityDir.listFiles(Tools_fileFilter.privatekeyFileFilter);
			// More than one private key is reported as fatal; the first listed file is then
			// loaded.
			if (listPrivateKeyFile.length > 1) {
				manyPrivateKeysDetected();
			}
			// With no key file, a new user is created and a fresh key pair is stored.
			if (listPrivateKeyFile.length == 0) {
				createNewID();
			}
			else {
				loadUserID(listPrivateKeyFile[0]);
			}
			// Both key files are made read-only once they are loaded or written.
			checkReadOnly(privateKeyFile);
			checkReadOnly(publicKeyFile);
			// The public key is registered in pKeyMap under the user name.
			System2.pKeyMap.put(userName, pub);
		}
		catch (final Exception e) {
			System2.printError(this, "init()", e);
		}
	}
	
	private void manyPrivateKeysDetected() {
		System2.FATAL_ERROR(this, "manyPrivateKeysDetected()", "many private keys have been detected in security directory " + securityDir.getAbsolutePath());
	}
	
	/**
	 * Cette méthode crée un nouvel utilisateur et génère son couple de clés,
	 * stockées dans le répertoire de sécurité.
	 */
	private void createNewID() throws Exception {
		this.userName = Tools_dialog.input("User identification", "Please type your personal identification:");
		// A cancelled dialog yields the name "UNDEFINED", which then also names the key files.
		if (userName == null) {
			userName = "UNDEFINED";
		}
		System2.setProperty("app.user", userName);
		this.privateKeyFile = new File(securityDir, userName + ".privatekey");
		this.publicKeyFile = new File(securityDir, userName + ".publickey");
		generateNewKeys();
		// The user name is signed first: the key files store that signature.
		si.initSign(priv);
		si.update(userName.getBytes());
		userSign = si.sign();
		storePrivateKey();
		storePublicKey();
		System2.printMessage(this, "createNewID()", "app user: " + userName);
	}
	
	/**
	 * Cette méthode charge l'utilisateur et ses clés à partir du fichier de
	 * clé privée préexistant.
	 */
	private void loadUserID(final File f) throws Exception {
		// The user name comes from the key file name, e.g. "user1.privatekey" gives "user1".
		userName = getFileName(f);
		System2.setProperty("app.user", userName);
		this.privateKeyFile = f;
		this.publicKeyFile = new File(securityDir, userName + ".publickey");
		loadPrivateKey();
		loadPublicKey();
		si.initSign(priv);
		si.update(userName.getBytes());
		userSign = si.sign();
		System2.printMessage(this, "loadUserID(File)", "app user: " + userName);
	}
	
	private void generateNewKeys() throws Exception {
		final KeyPair kp = this.kpg.generateKeyPair();
		priv = kp.getPrivate();
		pub = kp.getPublic();
	}
	
	private void loadPrivateKey() throws Exception {
		final Properties prop = Tools_file.prop(this.privateKeyFile);
		// The owner recorded in the file must match the name taken from the file name.
		if (!prop.getProperty("owner").equals(userName)) {
			throw new Exception("Invalid owner in file " + privateKeyFile.getName());
		}
		priv = Tools_publicKey.buildPrivateKey(prop);
	}
	
	private void loadPublicKey() throws Exception {
		final Properties prop = Tools_file.prop(this.publicKeyFile);
		if (!prop.getProperty("owner").equals(userName)) {
			throw new Exception("Invalid owner in file " + publicKeyFile.getName());
		}
		pub = Tools_publicKey.buildPublicKey(prop);
	}
	
	private void storePrivateKey() throws Exception {
		try (FileOutputStream out = new FileOutputStream(privateKeyFile)) {
			Tools_publicKey.privateProp(priv, this.userName, this.userSign).store(out, "private key specifications for " + this.userName);
		}
	}
	
	private void storePublicKey() throws Exception {
		try (FileOutputStream out = new FileOutputStream(publicKeyFile)) {
			Tools_publicKey.publicProp(pub, this.userName, userSign).store(out, "public key specifications for " + this.userName);
		}
	}
	
	/**
	 * Cette méthode signe avec la clé privée le contenu fourni en entrée
	 * (tableau d'octets, String ou InputStream).
	 */
	public synchronized Object transform(final Object arg) throws Exception {
		// Calls are synchronized because they share one Signature whose update and sign steps must
		// not interleave; si is null when init stopped early.
		if (this.si == null) {
			throw new Exception("Private key signer is not available");
		}
		// Types other than byte[], String and InputStream add no data, so the signature covers
		// empty input.
		if (arg instanceof byte[]) {
			si.update((byte[])arg);
		}
		if (arg instanceof String) {
			si.update(((String)arg).getBytes());
		}
		// The stream is read to its end in 8192-byte chunks and is left open for the caller.
		if (arg instanceof InputStream) {
			final InputStream st = (InputStream)arg;
			final byte dataBuffer[] = new byte[8192];
			int byteRead = st.read(dataBuffer);
			while (byteRead != -1) {
				si.update(dataBuffer, 0, byteRead);
				byteRead = st.read(dataBuffer);
			}
		}
		// sign() resets the engine to its state after initSign, so each call signs only this
		// argument's data.
		return si.sign();
	}
	
	private void checkReadOnly(final File f) {
		// Files that are already not writable are left as they are.
		if (!f.canWrite()) {
			return;
		}
		f.setReadOnly();
	}
	
	private String getFileName(final File f) {
		final String fullName = f.getName();
		if (!fullName.contains(".")) {
			return fullName;
		}
		// Only the last extension is removed, so "a.b.privatekey" gives "a.b".
		final String[] s = fullName.split("\\.");
		final String lastSubName = s[s.length - 1];
		final int lastSubNameLength = lastSubName.length();
		return fullName.substring(0, fullName.length() - 1 - lastSubNameLength);
	}
	
}
