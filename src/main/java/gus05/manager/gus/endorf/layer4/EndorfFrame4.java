package gus05.manager.gus.endorf.layer4;

import gus05.manager.gus.endorf.layer2.EndorfFrame2;
import gus05.manager.gus.endorf.layer4.system2.System2;

/**
 * The program's main frame: java -jar endorf.jar [ROOT][;debug][;init]
 */
public class EndorfFrame4 extends EndorfFrame2 {

	public static void main(String[] args) {
		// The window comes from execute, not from this call.
		new EndorfFrame4(args);
	}

	public EndorfFrame4(String[] args) {
		super(args);
	}

	@Override
	protected String getAppName() {
		// Called from the super constructor, so a constant.
		return "endorf";
	}

	public void execute() throws Exception {
		// initialiser les couches 3 et 4
		System2.init();
		// construire la fenêtre, lancer les entités de démarrage, afficher
		System2.guiManager.buildFrame(this);
		// Phase 4 is set after the frame is built and before the start entities run.
		System2.changePhase(4);
		System2.startManager.start();
		System2.guiManager.showFrame();
		// Called only after the window has been shown.
		System2.start();
	}
}
