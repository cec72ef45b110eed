/*
 * Holds the application's process-wide state in static fields and offers logging, argument,
 * property and lookup helpers around it. init must run first: it formats the arguments, creates
 * the shared maps, list, supports and print streams, and routes System.out and System.err through
 * streams built on appOut. It then registers each of these in internalMap under its INTERNAL_ or
 * PARAM_ key. getInternal lets the mapping map redirect an internal key to another resource.
 * start() and exit() dispatch the start, exit and final-task supports, and every log line carries
 * the time, phase and error count.
 */
package gus05.manager.gus.endorf.layer2;

import gus05.framework.core.Entity;
import gus05.framework.features.Register;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.endorf.layer1.Endorf;
import gus05.manager.gus.endorf.layer1.EndorfManager;
import gus05.manager.gus.endorf.layer1.Source;
import gus05.manager.gus.endorf.layer1.organs.ResourceProvider;
import gus05.manager.gus.endorf.layer2.datasupport.SupportList;
import gus05.manager.gus.endorf.layer2.datasupport.SupportMap;
import gus05.manager.gus.endorf.layer2.errorsupport.ErrorSupport;
import gus05.manager.gus.endorf.layer2.featuresupport.FeatureSupport;
import gus05.manager.gus.endorf.layer2.printstream.PrintStream1;
import gus05.manager.gus.endorf.layer2.printstream.PrintStreamErr;
import gus05.manager.gus.endorf.layer2.printstream.PrintStreamOut;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

public class EndorfSystem {

	// program argument
	public final static String PARAM_APPARGS="app.args";
	/**
	 * Keys under which init stores the launch values in internalMap; PARAM_APPARGS receives the
	 * raw arguments, not the semicolon-split appArgs.
	 */
	public final static String PARAM_APPOBJECT="app.object";
	public final static String PARAM_APPSTARTDATE="app.startdate";
	public final static String PARAM_APPNAME="app.name";
	
	// les Map internes nécessaires au fonctionnement
	public final static String INTERNAL_MAP_INTERNAL="app.internalmap";
	/**
	 * Keys under which init registers the shared collections in internalMap, so code holding only
	 * a key can reach them through getInternal.
	 */
	public final static String INTERNAL_MAP_PROVIDERS="app.providersmap";
	public final static String INTERNAL_MAP_CLASSENTITY="app.entityclassmap";
	public final static String INTERNAL_MAP_PROPERTIES="app.prop.map";
	public final static String INTERNAL_LIST_START="app.start.list";
	
	public final static String INTERNAL_MAP_CALLMAPPING="app.mapping";
	/**
	 * recordMapping reads this key, but init stores nothing under it, so recording does nothing
	 * until some code puts a Register there.
	 */
	public final static String INTERNAL_OBJ_MAPPINGRECORDER="app.mappingrecorder";
	
	// composants services internes (output,gestion d'erreurs, feature)
	public final static String INTERNAL_PRINTSTREAM_OUT="app.out";
	public final static String INTERNAL_SUPPORT_ERROR="app.supporterror";
	public final static String INTERNAL_SUPPORT_FEATURE="app.supportfeature";
	public final static String INTERNAL_SUPPORT_START="app.supportstart";
	public final static String INTERNAL_SUPPORT_EXIT="app.supportexit";

	// propriété application
	public final static String PROPKEY_PRINTSTACKTRACE="app.debug.printstacktrace";
	public final static String PROPKEY_SYSTEMOUT="app.debug.systemout";
	
	// providers de resources
	public final static String RESOURCEPROVIDER_INTERNAL="internal";
	/**
	 * Impl_ResourceProvider assigns RESOURCEPROVIDER_INTERNAL to bare keys found in internalMap
	 * and this name to keys found in entityMap; a ResourceProvider must be registered under each
	 * name with putProvider, or such lookups fail as an unknown provider.
	 */
	public final static String RESOURCEPROVIDER_ENTITY="entity";
	
	// features
	public final static String FEATURENAME_EXECUTE="execute";
	public final static String FEATURENAME_FILTER="filter";
	public final static String FEATURENAME_FUNCTION="function";
	public final static String FEATURENAME_GIVE="give";
	public final static String FEATURENAME_PROVIDE="provide";
	public final static String FEATURENAME_REGISTER="register";
	public final static String FEATURENAME_RETRIEVE="retrieve";
	public final static String FEATURENAME_TRANSFORM="transform";
	public final static String FEATURENAME_GRAPHIC="graphic";
	public final static String FEATURENAME_SUPPORT_ADD="support_add";
	public final static String FEATURENAME_SUPPORT_REMOVE="support_remove";
	public final static String FEATURENAME_SUPPORT_LIST="support_list";
	public final static String FEATURENAME_RUN="run";
	
	/**
	 * Launch values copied by init; they stay null until init has run.
	 */
	public static Date appStartDate;                // date de lancement de l'application
	public static Object appObject;                 // entité "main" de l'application
	public static String[] appArgs;                 // arguments de l'application (formatés)
	public static String appName;                   // nom de l'application

	// Map internes contenant les entités et resources transmises à l'application
	public static Map internalMap;                  // transmission objets / configuration internes
	/**
	 * Raw maps created by init as SupportMap instances; the getters cast their values, so
	 * providerMap must hold ResourceProvider values, entityMap Class values and properties String
	 * values.
	 */
	public static Map providerMap;                  // providers de resources
	public static Map entityMap;                    // classes des entités
	public static Map mapping;                      // mapping d'objets
	public static Map properties;                   // propriétés application
	public static List startList;
	
	// composants services internes (output,gestion d'erreurs,feature)
	public static PrintStream1 appOut;              // PrintStream de l'application
	/**
	 * err and out are built on appOut and installed as System.err and System.out by init.
	 */
	public static PrintStreamErr err;               // System.err
	public static PrintStreamOut out;               // System.out
	public static ErrorSupport errorSupport;
	public static FeatureSupport featureSupport;
	public static DefaultSupport startSupport;
	public static DefaultSupport exitSupport;
	public static DefaultSupport finalTasks;
	
	// Flags
	public static boolean debug = false;     // mode débug
	/**
	 * Set to true by start(); nothing in this class sets it back.
	 */
	public static boolean running = false;   // application démarrée
	/**
	 * Current phase number, printed in every log line and changed through changePhase.
	 */
	public static int phase = 0;
	
	/**
	 * Accepts files whose name ends in .jar in any letter case; used when listing extension
	 * directories in debug output.
	 */
	public static FileFilter jarFilter = new FileFilter() { // jar filter
		public boolean accept(File file) {
			return file.getName().toLowerCase().endsWith(".jar");
		}
	};

	// initialisation du système
	public static void init(Object object,Date appStart,String aName,String[] args) {

		// variables générales
		appStartDate=appStart;
		appObject=object;
		appName=aName;
		
		// formatArgs must run before hasArg("debug") below, since hasArg reads appArgs.
		formatArgs(args);
		
		// création des variables internes
		internalMap=new SupportMap("internalMap");
		providerMap=new SupportMap("providerMap");
		entityMap=new SupportMap("entityMap");
		mapping=new SupportMap("mapping");
		properties=new SupportMap("properties");
		startList=new SupportList("startList");
		
		// création des composants service internes (output,gestion d'erreurs,feature)
		errorSupport=new ErrorSupport();
		featureSupport=new FeatureSupport();
		appOut=new PrintStream1();
		// appOut has to exist before err and out are built on it; setErr and setOut then send
		// standard output through those wrappers.
		err=new PrintStreamErr(appOut);
		out=new PrintStreamOut(appOut);
		System.setErr(err);
		System.setOut(out);
		
		// création les supports start(), exit(), finaltasks
		startSupport=new DefaultSupport();
		exitSupport=new DefaultSupport();
		finalTasks=new DefaultSupport();
		
		// mode débug
		debug=hasArg("debug");
		// Debug mode is on when any semicolon-separated argument equals debug, ignoring case; the
		// details go to appOut before the internal map is filled.
		if(debug) { // affichage des informations de débug
			appOut.println("DEBUG MODE ACTIVATED for application "+appName);
			appOut.println();
			printDebugInfo_Java();
			appOut.println();
			printDebugInfo_App(args);
			appOut.println();
			appOut.println();
		}
		
		// Registers every shared object, internalMap included, under its key; a later putInternal
		// with the same key replaces the value.
		putInternal(INTERNAL_MAP_INTERNAL, internalMap);
		putInternal(INTERNAL_MAP_PROVIDERS, providerMap);
		putInternal(INTERNAL_MAP_CLASSENTITY, entityMap);
		putInternal(INTERNAL_MAP_CALLMAPPING, mapping);
		putInternal(INTERNAL_MAP_PROPERTIES, properties);
		putInternal(INTERNAL_LIST_START, startList);
		putInternal(INTERNAL_PRINTSTREAM_OUT, appOut);
		putInternal(INTERNAL_SUPPORT_ERROR, errorSupport);
		putInternal(INTERNAL_SUPPORT_FEATURE, featureSupport);
		putInternal(INTERNAL_SUPPORT_START, startSupport);
		putInternal(INTERNAL_SUPPORT_EXIT, exitSupport);
		putInternal(PARAM_APPOBJECT, appObject);
		putInternal(PARAM_APPSTARTDATE, appStartDate);
		putInternal(PARAM_APPNAME, appName);
		putInternal(PARAM_APPARGS, args);
	}
	
	/**
	 * Prints the runtime version, OS, each class path entry and, for each extension directory, its
	 * jar files, all to appOut.
	 */
	private static void printDebugInfo_Java() {
		
		// lecture des informations du système et de l'environnement JAVA
		String version=System.getProperty("java.runtime.version");
		String javaHome=System.getProperty("java.home");
		String os=System.getProperty("os.name");
		String osVersion=System.getProperty("os.version");
		String[] paths=System.getProperty("java.class.path").split(File.pathSeparator);
		// Java 9 and later no longer set java.ext.dirs: no extension folder then.
		String extDirs=System.getProperty("java.ext.dirs");
		String[] libs=extDirs==null?new String[0]:extDirs.split(File.pathSeparator);
		
		// affichage des informations
		appOut.println(" Java Runtime Version: "+version);
		appOut.println(" Java Home Dir: "+javaHome);
		appOut.println(" OS: "+os+" "+osVersion);
		appOut.println();
		appOut.println(" Java class path: "+paths.length+" path(s)");
		for(int i=0;i<paths.length;i++) {
			appOut.println("  -path"+i+"="+paths[i]);
		}
		appOut.println();
		appOut.println(" Java lib ext dirs: "+libs.length+" dir(s)");
		for(int i=0;i<libs.length;i++) {
			File dir=new File(libs[i]);
			appOut.println("  -dir"+i+": "+dir.getAbsolutePath());
			// A listed directory that does not exist is reported instead of scanned.
			if(!dir.exists()) appOut.println("   -does not exist !!");
			else {
				File[] jars=dir.listFiles(jarFilter);
				for(int j=0;j<jars.length;j++) {
					appOut.println("   -jar"+j+": "+jars[j].getName());
				}
			}
		}
	}
	
	/**
	 * Prints the raw arguments next to the formatted ones, showing how formatArgs joined and split
	 * them.
	 */
	private static void printDebugInfo_App(String[] args) {
		
		// affichage des informations
		appOut.println(" App name: "+appName);
		appOut.println(" App start date: "+yyyyMMdd_HHmmss.format(appStartDate));
		appOut.println(" App manager class: "+EndorfManager.class.getName());
		appOut.println(" App system class: "+EndorfSystem.class.getName());
		appOut.println(" App main class: "+appObject.getClass().getName());
		appOut.println();
		appOut.println(" App args: "+args.length+" argument(s)");
		for(int i=0;i<args.length;i++) {
			appOut.println("  -arg"+i+"="+args[i]);
		}
		appOut.println();
		appOut.println(" App formatted args: "+appArgs.length+" argument(s)");
		for(int i=0;i<appArgs.length;i++) {
			appOut.println("  -arg"+i+"="+appArgs[i]);
		}
	}
	
	/**
	 * running is set before dispatching, so startSupport handlers already see it as true.
	 */
	public static void start() {
		running=true;
		d("start()","dispatching startSupport");
		startSupport.send(EndorfSystem.class,"start()");
	}
	
	/**
	 * Runs exit handlers, then final tasks, then logs the elapsed milliseconds; appOut is closed
	 * only after the last debug line and just before System.exit(0), whose status 0 differs from
	 * the 1 used by FATAL_ERROR.
	 */
	public static void exit() {
		d("exit()","dispatching exitSupport");
		exitSupport.send(EndorfSystem.class,"exit()");
		d("exit()","dispatching finalTasks");
		finalTasks.send(EndorfSystem.class,"exit()");
		
		// fin du programme
		d("exit()","run time: "+fromStart());
		d("exit()","System.exit(0)");
		
		appOut.close();
		System.exit(0);
	}


	/**
	 * Checks internalMap only; a key present just in mapping is not reported as internal.
	 */
	public static boolean isInternal(String key) {

		return internalMap.containsKey(key);
	}
	
	public static void putInternal(String key,Object value) {

		internalMap.put(key,value);
	}
	
	/**
	 * A key in mapping takes precedence: its target string is resolved through
	 * Endorf.provideResource and that result is returned, even when it is null. If resolving
	 * throws, the error is logged and the plain internalMap value is returned instead.
	 */
	public static Object getInternal(String key) {

		if(mapping.containsKey(key)) { // mapping ??
			try { // récupération de l'entité mappée
				return Endorf.provideResource(null,(String)mapping.get(key));
			}
			catch(Exception e) {
				e("getInternal(String)",new Exception(key+": "+e));
			}
		}
		return internalMap.get(key); // entité non mappée
	}

	/**
	 * The recorder is fetched through getInternal, so mapping can redirect it too; with no
	 * recorder the call returns quietly, and any failure, including a stored object that is not a
	 * Register, is logged rather than thrown.
	 */
	public static void recordMapping(String source,String target) {

		try {
			Register recorder=(Register)getInternal(INTERNAL_OBJ_MAPPINGRECORDER);
			if(recorder==null) return;
			recorder.register(source,target);
		}
		catch(Exception e) {e("recordMapping(String,String)",e);}
	}

	public static boolean isProvider(String key) {

		return providerMap.containsKey(key);
	}
	
	public static void putProvider(String name,ResourceProvider provider) {

		providerMap.put(name,provider);
	}
	
	public static ResourceProvider getProvider(String key) {

		return (ResourceProvider)providerMap.get(key);
	}

	public static boolean isEntity(String key) {
		
		return entityMap.containsKey(key);
	}
	
	/**
	 * A class registered here makes isEntity true for the name, which sends a bare key to the
	 * entity provider unless the name is also an internal key.
	 */
	public static void putEntityClass(String name,Class clazz) {

		entityMap.put(name,clazz);
	}
	
	public static Class getEntityClass(String key) {

		return (Class)entityMap.get(key);
	}
	
	public static boolean hasProperty(String key) {
		
		return properties.containsKey(key);
	}
	
	/**
	 * Returns null for a missing key; the two-argument form gives a default instead.
	 */
	public static String getProperty(String key) {
		
		return (String)properties.get(key);
	}
	
	public static String getProperty(String key,String defaultValue) {
		
		return hasProperty(key)?getProperty(key):defaultValue;
	}
	
	public static void setProperty(String key,String value) {
		
		properties.put(key,value);
	}
	
	/**
	 * An absent key counts as true; a present value is true only if it equals true ignoring case,
	 * so yes or 1 give false.
	 */
	public static boolean booleanProperty_true(String key) {

		if(!hasProperty(key)) return true;
		return getProperty(key).toLowerCase().equals("true");
	}
	/**
	 * Same test as booleanProperty_true, except that an absent key gives false.
	 */
	public static boolean booleanProperty_false(String key) {

		if(!hasProperty(key)) return false;
		return getProperty(key).toLowerCase().equals("true");
	}

	
	/**
	 * On by default: with no app.debug.printstacktrace property this is true, and outside debug
	 * mode only a value other than true turns it off. Example: property set to False with debug
	 * off gives false.
	 */
	public static boolean printStackTrace() {

		return debug||booleanProperty_true(PROPKEY_PRINTSTACKTRACE);
	}
	
	/**
	 * Same rule for app.debug.systemout; FATAL_ERROR checks it before exiting.
	 */
	public static boolean systemOutEnabled() {

		return debug||booleanProperty_true(PROPKEY_SYSTEMOUT);
	}
	
	/**
	 * featureStart and featureEnd just forward to the shared featureSupport, so init must have run
	 * before either is called.
	 */
	public static void featureStart(Source source,Object object,String name,Object extra) {

		featureSupport.featureStart(source,object,name,extra);
	}
	
	public static void featureEnd(Source source,Object object,String name,Object extra) {

		featureSupport.featureEnd(source,object,name,extra);
	}
	
	
	
	
	
	// méthodes utilitaires

	public static SimpleDateFormat yyyyMMdd_HHmmss=new SimpleDateFormat("yyyyMMdd_HHmmss");
	
	/**
	 * Current time in the yyyyMMdd_HHmmss pattern, used at the start of every log line.
	 */
	public static String now() {
		
		return yyyyMMdd_HHmmss.format(new Date());
	}
	
	/**
	 * Milliseconds elapsed since appStartDate; exit() prints this as the run time.
	 */
	public static long fromStart() {
		
		return System.currentTimeMillis()-appStartDate.getTime();
	}
	
	/**
	 * Joins the arguments with single spaces, drops the trailing space, then splits on ';' and
	 * keeps empty pieces. Example: {"debug;x","y"} becomes "debug;x y" and then ["debug","x y"];
	 * {"a;"} gives ["a",""]; no arguments gives one empty string.
	 */
	private static void formatArgs(String[] args) {

		// formatage des arguments fournis à l'application
		StringBuilder builder=new StringBuilder();
		for(int i=0;i<args.length;i++) {
			builder.append(args[i]+" ");
		}
		if(builder.length()>0) builder.deleteCharAt(builder.length()-1);
		appArgs=builder.toString().split(";",-1);
	}
	
	public static boolean hasArg(String arg) {
		
		// Whole pieces are compared ignoring case but without trimming, so in "a; debug" the piece
		// " debug" does not match debug.
		String search=arg.toLowerCase();
		for(int i=0;i<appArgs.length;i++) {
			if(appArgs[i].toLowerCase().equals(search)) return true;
		}
		return false;
	}

	public static void printInfo(String type,Object source,String step,String text) {

		// The line reads time, phase, error count, [type], then source@step: text; the error count
		// is the number of printError calls so far.
		String msg=now()+" "+phase+" "+errorNumber+" ["+type+"] "+sourceName(source)+"@"+step+": "+text;
		appOut.println(msg);
	}

	public static void printMessage(Object source,String step,String text) {

		printInfo("M",source,step,text);
	}
	
	public static void printWarning(Object source,String step,String text) {

		printInfo("W",source,step,text);
	}
	
	public static void printDebug(Object source,String step,String text) {

		// Dropped entirely unless debug is on.
		if(debug) printInfo("D",source,step,text);
	}
	
	public static void changePhase(int newPhase) {
		
		phase=newPhase;
		// The separator line marks in the log where the phase number shown on later lines changes.
		appOut.println("---------------------phase "+phase+"---------------------");
	}


	/**
	 * Counts printError calls; nothing in this class resets it.
	 */
	private static int errorNumber=0;
	
	public static int getErrorNumber() {

		return errorNumber;
	}
	
	/**
	 * The count is increased before printing, so the line for the first error already shows 1. The
	 * stack trace follows a blank line when printStackTrace() allows it.
	 */
	public static void printError(Object source,String step,Exception e) {

		errorNumber++;
		printInfo("E",source,step,displayException(e));
		if(printStackTrace()) {
			appOut.println();
			e.printStackTrace(appOut);
		}
	}
	
	/**
	 * A plain java.lang.Exception shows only its message, while other types keep their class name.
	 * Example: new Exception("boom") shows boom, and an IOException with message boom shows
	 * java.io.IOException: boom.
	 */
	private static String displayException(Exception e) {
		
		// exception générique : seul le message est affiché
		if(e.toString().startsWith("java.lang.Exception")) return e.getMessage();
		return e.toString();
	}

	/**
	 * Source is checked before Entity, so an object that is both prints its toString; a Class
	 * prints its simple name, anything else the simple name of its class.
	 */
	public static String sourceName(Object o) {
		
		if(o==null) return "null";
		if(o instanceof Source) return o.toString();
		if(o instanceof Entity) return ((Entity)o).getName();
		if(o instanceof Class) return ((Class)o).getSimpleName();
		return o.getClass().getSimpleName();
	}

	/**
	 * Logs with type X, then shows a modal dialog that blocks until it is closed, then exits with
	 * status 1; when systemOutEnabled() is false, appOut is first given System.out through
	 * initPrintStream.
	 */
	public static void FATAL_ERROR(Object source,String step,String text) {

		printInfo("X",source,step,text);
		JOptionPane.showMessageDialog(null,
				sourceName(source)+"@"+step+"\n"+text,
				"FATAL ERROR",
				JOptionPane.ERROR_MESSAGE
		);
		if(!systemOutEnabled()) appOut.initPrintStream(System.out);
		System.exit(1);
	}
	
	
	// function id == step

	private static void w(String step,String text) {

		// These helpers log with EndorfSystem.class as the source, which sourceName prints as
		// EndorfSystem.
		printWarning(EndorfSystem.class,step,text);
	}
	
	private static void d(String step,String text) {

		printDebug(EndorfSystem.class,step,text);
	}
	
	private static void e(String step,Exception error) {

		printError(EndorfSystem.class,step,error);
	}
}
