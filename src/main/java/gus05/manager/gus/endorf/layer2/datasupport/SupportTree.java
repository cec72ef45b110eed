/*
 * Keeps a Swing tree model that is built from, and written back to, tab-indented text, where the
 * number of leading tabs on a line gives a node's depth. Edits arrive through register as a key
 * plus a node. Each edit records the node's tree path before and after the change, then notifies
 * listeners through the shared DefaultSupport. Listeners then call retrieve to read those paths or
 * the current text.
 */
package gus05.manager.gus.endorf.layer2.datasupport;

import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.framework.tools.DefaultSupport;

import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class SupportTree extends DefaultTreeModel implements Support, Register, Retrieve, CellEditorListener {

    /**
     * The model's string form is its name, not its contents; description gives the contents.
     */
    public String toString() {
        return name;
    }
    private DefaultSupport support;
    private String name;
    /**
     * Paths recorded by the last edit. after stays null when an edit is refused, and the creating
     * edits set before to null.
     */
    private TreePath before = null, after = null;
    /**
     * Parsing cursor used while the constructor reads lines: the last node added and its tab
     * depth, which is -1 before any line is read.
     */
    private SupportNode currentNode;
    private int currentLevel;
    public static final String DELIM = "\t";

    private void send(String message) {
        support.send(this, message);
    }

    public SupportTree(String name) throws Exception {
        this(name, "");
    }

    public SupportTree(String name, String representation) throws Exception {
        super(null);
        this.name = name;
        support = new DefaultSupport();
        currentNode = null;
        currentLevel = -1;

        // Runs of newline and carriage-return characters split the text, so blank lines vanish,
        // but the index passed on still counts positions in this array. A text starting with a
        // newline yields an empty element 0, so its first real line is dropped if it has no tabs.
        String[] lines = representation.split("[\n\r]+");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (line.equals("")) continue;
            handleLine(i, line);
        }

        // an empty representation gets a "<>" root node
        if (this.getRoot() == null) this.setRoot(new SupportNode("<>"));
    }

    private void handleLine(int index, String line) throws Exception {
        // Splitting on the leading tabs gives ["", value] when tabs are present and [line] when
        // not, so level below is the tab count; for example "\t\tfoo" gives value "foo" and level
        // 2.
        String elements[] = line.split("^\t+", 2);
        String nodeValue = "";
        if (elements.length == 1) nodeValue = elements[0];
        if (elements.length > 1) nodeValue = elements[1];
        
        int level = line.length() - nodeValue.length();

        if (!(level > 0 || index == 0)) {
            // do not accept lines without tabs (only the first line can have 0 tabs)
            return;
        }
        // A line may be at most one level deeper than the previous one, and the first line must
        // have zero tabs because currentLevel starts at -1.
        if (level > currentLevel + 1) {
            throw new Exception("next node level can not be higher than " + (currentLevel + 1));
        }


        SupportNode newNode = new SupportNode(nodeValue);
        // Climbing currentLevel - level + 1 parents reaches the new node's parent; for example,
        // going from a level-2 node to a level-1 line climbs 2 steps to the level-0 node. When
        // level equals currentLevel + 1, the current node itself becomes the parent.
        if (level < currentLevel + 1) {
            int difference = currentLevel - level + 1;
            for (int i = 0; i < difference; i++) {
                currentNode = (SupportNode) currentNode.getParent();
            }
        }

        // Only the first accepted line finds no current node, so it becomes the root.
        if (currentNode == null) {
            this.setRoot(newNode);
        } else {
            currentNode.add(newNode);
        }

        nodeStructureChanged(currentNode);
        currentNode = newNode;
        currentLevel = level;
    }

    /**
     * Moves the node one place up among its siblings; a first child instead becomes the last child
     * of its parent's previous sibling. The root, or a first child whose parent has no previous
     * sibling, stays in place with after null and no message sent.
     */
    private void childUp(SupportNode node) {
        before = new TreePath(node.getPath());
        after = null;

        SupportNode parent = (SupportNode) node.getParent();
        if (parent == null) {
            return;
        }

        int index = getIndexOfChild(parent, node);
        if (index == 0) {
            SupportNode newParent = (SupportNode) parent.getPreviousSibling();
            if (newParent == null) {
                return;
            }

            this.removeNodeFromParent(node);
            this.insertNodeInto(node, newParent, newParent.getChildCount());
            after = new TreePath(node.getPath());
        } else {
            this.removeNodeFromParent(node);
            this.insertNodeInto(node, parent, index - 1);
            after = new TreePath(node.getPath());
        }

        send("childUp(DefaultMutableTreeNode0)");
    }

    /**
     * Mirror of childUp: moves the node one place down, or a last child becomes the first child of
     * its parent's next sibling.
     */
    private void childDown(SupportNode node) {
        before = new TreePath(node.getPath());
        after = null;

        SupportNode parent = (SupportNode) node.getParent();
        if (parent == null) {
            return;
        }

        int index = getIndexOfChild(parent, node);
        if (index == parent.getChildCount() - 1) {
            SupportNode newParent = (SupportNode) parent.getNextSibling();
            if (newParent == null) {
                return;
            }

            this.removeNodeFromParent(node);
            this.insertNodeInto(node, newParent, 0);
            after = new TreePath(node.getPath());
        } else {
            this.removeNodeFromParent(node);
            this.insertNodeInto(node, parent, index + 1);
            after = new TreePath(node.getPath());
        }

        send("childDown(DefaultMutableTreeNode0)");
    }

    /**
     * Makes the node the last child of its previous sibling, one level deeper; a node with no
     * previous sibling, including the root, stays put.
     */
    private void decreaseNode(SupportNode node) {

        before = new TreePath(node.getPath());
        after = null;

        SupportNode newParent = (SupportNode) node.getPreviousSibling();
        if (newParent == null) {
            return;
        }

        this.removeNodeFromParent(node);
        this.insertNodeInto(node, newParent, newParent.getChildCount());
        after = new TreePath(node.getPath());

        send("decreaseNode(DefaultMutableTreeNode0)");
    }

    /**
     * Moves the node out of its parent to the position right after that parent among the
     * grandparent's children, one level shallower; nodes at depth 0 or 1 stay put.
     */
    private void increaseNode(SupportNode node) {

        before = new TreePath(node.getPath());
        after = null;

        SupportNode parent = (SupportNode) node.getParent();
        if (parent == null) {
            return;
        }

        SupportNode grandParent = (SupportNode) parent.getParent();
        if (grandParent == null) {
            return;
        }

        // The index is taken in the grandparent, so removing the node from its parent does not
        // shift it.
        int index = this.getIndexOfChild(grandParent, parent) + 1;
        this.removeNodeFromParent(node);
        this.insertNodeInto(node, grandParent, index);
        after = new TreePath(node.getPath());

        send("increaseNode(DefaultMutableTreeNode0)");
    }

    /**
     * After deletion, after points at the node a view should select next: the previous sibling,
     * else the next sibling, else the parent.
     */
    private void deleteNode(SupportNode node) {

        before = new TreePath(node.getPath());
        after = null;

        // check whether we have a brother
        SupportNode newNode = (SupportNode) node.getPreviousSibling();
        if (newNode == null) {
            newNode = (SupportNode) node.getNextSibling();
        }

        // maybe we are allone without brother
        if (newNode == null) {
            newNode = (SupportNode) node.getParent();            
        }

        // can not delete the root node
        if (newNode == null) {
            return;
        }

        this.removeNodeFromParent(node);
        after = new TreePath(newNode.getPath());

        send("deleteNode(DefaultMutableTreeNode0)");
    }

    /**
     * Unlike createSibling, calling this on the root adds an empty first child instead of
     * refusing.
     */
    private void createNode(SupportNode node) {

        before = null;

        SupportNode parent = (SupportNode) node.getParent();

        // the root node will have a new child
        if (parent == null) {
            SupportNode newNode = new SupportNode("");
            this.insertNodeInto(newNode, node, 0);
            after = new TreePath(newNode.getPath());
        } // any other node will get a brother
        else {
            SupportNode newNode = new SupportNode("");
            this.insertNodeInto(newNode, parent, this.getIndexOfChild(parent, node) + 1);
            after = new TreePath(newNode.getPath());
        }

        send("createNode(DefaultMutableTreeNode0)");
    }

    private void createSibling(SupportNode node) {

        before = null;

        SupportNode parent = (SupportNode) node.getParent();
        // can not create nodes on top
        if (parent == null) {
            return;
        }

        SupportNode newNode = new SupportNode("");
        this.insertNodeInto(newNode, parent, this.getIndexOfChild(parent, node) + 1);
        after = new TreePath(newNode.getPath());

        send("createSibling(DefaultMutableTreeNode0)");

    }

    private void createChild(SupportNode node) {

        before = null;

        SupportNode newNode = new SupportNode("");
        this.insertNodeInto(newNode, node, 0);
        after = new TreePath(newNode.getPath());

        send("createChild(DefaultMutableTreeNode0)");
    }

    /**
     * The child is passed in rather than created and is inserted as the first child of parent, so
     * its own subtree comes along with it.
     */
    private void addChild(SupportNode parent, SupportNode child) {

        before = null;

        this.insertNodeInto(child, parent, 0);
        after = new TreePath(child.getPath());

        send("addChild(DefaultMutableTreeNode0,DefaultMutableTreeNode0)");
    }

    /**
     * Only fires a change event so views redraw the node; before, after and the listeners are not
     * touched.
     */
    private void updateNode(SupportNode node) {
        this.nodeChanged(node);
    }

    /**
     * Each key is checked on its own, and an unknown key is ignored. data must be a SupportNode,
     * or for addChild a two-element array of parent then child; otherwise the cast throws
     * ClassCastException.
     */
    public void register(String key, Object data) throws Exception {

        if (key.equals("childUp")) {
            this.childUp((SupportNode) data);
        }
        if (key.equals("childDown")) {
            this.childDown((SupportNode) data);
        }
        if (key.equals("decreaseNode")) {
            this.decreaseNode((SupportNode) data);
        }
        if (key.equals("increaseNode")) {
            this.increaseNode((SupportNode) data);
        }
        if (key.equals("deleteNode")) {
            this.deleteNode((SupportNode) data);
        }
        if (key.equals("createNode")) {
            this.createNode((SupportNode) data);
        }
        if (key.equals("createChild")) {
            this.createChild((SupportNode) data);
        }
        if (key.equals("createSibling")) {
            this.createSibling((SupportNode) data);
        }
        if (key.equals("updateNode")) {
            this.updateNode((SupportNode) data);
        }
        if (key.equals("addChild")) {
            SupportNode s[] = (SupportNode[]) data;
            this.addChild(s[0], s[1]);
        }

    }

    /**
     * before and after describe the last edit made through register. keys lists the readable keys,
     * and any other key throws.
     */
    public Object retrieve(String key) throws Exception {
        if (key.equals("after")) {
            return after;
        }
        if (key.equals("before")) {
            return before;
        }
        if (key.equals("description")) {
            return description();
        }
        if (key.equals("keys")) {
            return new String[]{"after", "before", "description"};
        }
        throw new Exception("Unknown key: " + key);
    }

    /**
     * Adds the string of the node and of every descendant to the set, so equal labels are kept
     * once.
     */
    private void addIntoSet(HashSet set, Object node) {
        set.add(node.toString());
        for (int i = 0; i < getChildCount(node); i++) {
            addIntoSet(set, this.getChild(node, i));
        }
    }

    public String description() {
        StringBuffer buffer = new StringBuffer();
        this.buildRepresentation(buffer, this.getRoot(), 0);
        return buffer.toString();
    }

    /**
     * Writes the subtree in preorder, one line per node with level tabs in front, which is the
     * format the constructor parses; a root a with child b gives "a\n\tb\n".
     */
    private void buildRepresentation(StringBuffer buffer, Object node, int level) {

        for (int i = 0 ; i < level; i++) {
            buffer.append("\t");
        }
        buffer.append(node.toString() + "\n");
        for (int i = 0; i < this.getChildCount(node); i++) {

            this.buildRepresentation(buffer, this.getChild(node, i), level + 1);
        }

    }

    public void editingCanceled(ChangeEvent e) {
    }

    /**
     * The message is queued on the Swing event thread, so listeners hear of it only after the
     * current event, and the other editing listeners, have finished.
     */
    public void editingStopped(ChangeEvent e) {
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                send("editingStopped(ChangeEvent)");
            }
        });
    }

    public void addActionListener(ActionListener l) {
        support.addActionListener(l);
    }

    public void removeActionListener(ActionListener l) {
        support.removeActionListener(l);
    }

    public List listeners() {
        return support.listeners();
    }

    /**
     * Tree node whose label changes, for example through an edit committed by a tree editor, also
     * notify the model's listeners.
     */
    private class SupportNode extends DefaultMutableTreeNode {

        public SupportNode(Object userObject) {
            super(userObject);
        }

        public void setUserObject(Object userObject) {
            super.setUserObject(userObject);
            send("setUserObject(Object)");
        }
    }
}
