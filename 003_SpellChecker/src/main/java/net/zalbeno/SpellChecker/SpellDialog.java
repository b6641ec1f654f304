/*
 * Builds an AWT frame for a spell-checking screen: a title label, a ten-row text area, and a
 * light-blue panel holding a read-only status field, a "Change to" field, a suggestions list and a
 * grid of command buttons. The constructor runs initComponents once, which creates every
 * component, sets up the menus, lays everything out with GridBagLayout and ends with pack().
 * Window, key, mouse and action events are routed to the package-level handler methods further
 * down. Closing the window is turned into a synthetic click on the Close button, so both paths
 * reach btnCloseMouseClicked. Same-package code reaches each component through the protected
 * getters at the end.
 */
package net.zalbeno.SpellChecker;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The class is final, so its protected members can only be reached from this package.
 */
public final class SpellDialog extends Frame
{

   private Panel panel1;
   private Label lblChangeTo;
   private TextField txtChangeTo;
   private Label lblSuggestions;
   private List lstSuggestions;
   private Button btnChange;
   private Button btnIgnore;
   private Button btnChangeAll;
   private Button btnIgnoreAll;
   private Button btnClose;
   private Button btnAdd;
   private Button btnLookup;
   private TextField txtStatus;
   /**
    * Holds the text area built in initComponents; gettxtCheck and the key listener both use this
    * field.
    */
   private TextArea txtCheck;
   private Label lblTitle;
   private Button btnNext;
   private Button btnPrevious;
   /**
    * Holds the File and Help menus assembled in initComponents; it is reachable through getmBar.
    */
   private MenuBar mBar;
   private Menu fileMenu;
   private Menu helpMenu;
   private MenuItem closeItem;
   private MenuItem helpItem;
   private MenuItem aboutItem;

   /**
    * Because the class is final, a protected constructor means only code in this package can
    * create the dialog.
    */
   protected SpellDialog()
     {
    initComponents();
   }

   /**
    * Every component is created at the top, before any of them is configured or added, so later
    * steps can refer to any field. Components are then placed in a frame grid with three rows
    * (title, text area, panel) and in a panel grid of nine columns.
    */
   private void initComponents()
     {
      mBar = new MenuBar();
      panel1 = new Panel();
      lblChangeTo = new Label();
      txtChangeTo = new TextField();
      lstSuggestions = new List();
      lblSuggestions = new Label();
      btnChange = new Button();
      btnIgnore = new Button();
      btnChangeAll = new Button();
      btnIgnoreAll = new Button();
      btnClose = new Button();
      btnAdd = new Button();
      btnLookup = new Button();
      btnPrevious = new Button();
      btnNext = new Button();
      txtStatus = new TextField();
      lblTitle = new Label();
      fileMenu = new Menu();
      helpMenu = new Menu();
      TextArea txtCheck = this.txtCheck;
      // The 10-row by 50-column size sets the text area's preferred size, and that preferred size
      // drives the frame width that pack() computes at the end.
      this.txtCheck = new TextArea("", 10, 50, TextArea.SCROLLBARS_VERTICAL_ONLY);

      fileMenu.setLabel("Menu");

      closeItem = new MenuItem();
      closeItem.setLabel("Item");
      fileMenu.add(closeItem);

      mBar.add(fileMenu);
      helpMenu.setLabel("Menu");

      helpItem = new MenuItem();
      helpItem.setLabel("Item");
      helpMenu.add(helpItem);

      aboutItem = new MenuItem();
      aboutItem.setLabel("Item");
      helpMenu.add(aboutItem);

      mBar.add(helpMenu);

      // The frame's own grid stacks lblTitle in row 0, txtCheck in row 1 and panel1 in row 2, each
      // spanning three columns.
      setLayout(new GridBagLayout());

      setBackground(Color.white);
      setTitle("Spell Checker");
      // Closing goes through exitForm, and every activation re-packs the frame through
      // formWindowActivated.
      addWindowListener(new WindowAdapter()
         {
            public void windowClosing(WindowEvent evt)
              {
               exitForm(evt);
            }

            public void windowActivated(WindowEvent evt)
              {
               formWindowActivated(evt);
            }

         }
      );

      panel1.setLayout(new GridBagLayout());

      panel1.setBackground(new Color(170, 198, 255));
      panel1.setName("xdeappletBack");
      lblChangeTo.setAlignment(Label.RIGHT);
      lblChangeTo.setFont(new Font("Verdana", Font.BOLD, 12));
      lblChangeTo.setName("xdeLabel");
      lblChangeTo.setText("Change to:");
      // Each component gets a new GridBagConstraints, so settings from one component start from
      // defaults for the next; for example, the list's gridheight of 4 does not carry over to the
      // Suggestions label.
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      // Insets are top, left, bottom, right; here that gives 10 pixels above the label and 2 to
      // its left.
      gridBagConstraints.insets = new Insets(10, 2, 0, 0);
      panel1.add(lblChangeTo, gridBagConstraints);


      txtChangeTo.setName("xdeTextBack-xdeTextFore");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(10, 1, 0, 0);
      panel1.add(txtChangeTo, gridBagConstraints);


      lstSuggestions.setName("xdeTextBack-xdeTextFore");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 2;
      // The list spans rows 2 through 5 of column 2, next to Change All, Add and Close in columns
      // 4 and 5.
      gridBagConstraints.gridheight = 4;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(10, 1, 0, 0);
      panel1.add(lstSuggestions, gridBagConstraints);


      lblSuggestions.setAlignment(Label.RIGHT);
      lblSuggestions.setFont(new Font("Verdana", Font.BOLD, 12));
      lblSuggestions.setName("xdeLabel");
      lblSuggestions.setText("Suggestions:");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      // The label spans columns 0 and 1 so it sits left of the list in column 2; nothing is placed
      // in column 3.
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(10, 2, 0, 0);
      panel1.add(lblSuggestions, gridBagConstraints);


      btnChange.setLabel("Change");
      btnChange.setName("xdeButtonBack-xdeButtonFore");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      // Padding adds 17 pixels to the Change button's width, and -4 takes 4 pixels off its height
      // compared with its minimum size.
      gridBagConstraints.ipadx = 17;
      gridBagConstraints.ipady = -4;
      gridBagConstraints.insets = new Insets(10, 20, 0, 0);
      panel1.add(btnChange, gridBagConstraints);


      btnIgnore.setLabel("Ignore");
      btnIgnore.setName("xdeButtonBack-xdeButtonFore");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      // The Ignore button gets 24 extra pixels of width and also loses 4 pixels of height, like
      // Change on the same row.
      gridBagConstraints.ipadx = 24;
      gridBagConstraints.ipady = -4;
      gridBagConstraints.insets = new Insets(10, 10, 0, 0);
      panel1.add(btnIgnore, gridBagConstraints);


      btnChangeAll.setLabel("Change All");
      btnChangeAll.setName("xdeButtonBack-xdeButtonFore");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(0, 20, 10, 0);
      panel1.add(btnChangeAll, gridBagConstraints);


      btnIgnoreAll.setLabel("Ignore All");
      btnIgnoreAll.setName("xdeButtonBack-xdeButtonFore");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(0, 10, 10, 0);
      panel1.add(btnIgnoreAll, gridBagConstraints);


      btnClose.setLabel("Close");
      btnClose.setName("xdeButtonBack-xdeButtonFore");
      // Close listens for mouse clicks rather than action events; exitForm relies on this by
      // posting a MOUSE_CLICKED event to this button.
      btnClose.addMouseListener(new MouseAdapter()
         {
            public void mouseClicked(MouseEvent evt)
              {
               btnCloseMouseClicked(evt);
            }

         }
      );

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(10, 10, 0, 0);
      panel1.add(btnClose, gridBagConstraints);


      btnAdd.setLabel("Add");
      btnAdd.setName("xdeButtonBack-xdeButtonFore");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 4;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(0, 20, 0, 0);
      panel1.add(btnAdd, gridBagConstraints);


      btnLookup.setLabel("Synonyms");
      btnLookup.setName("xdeButtonBack-xdeButtonFore");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 5;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(0, 10, 0, 0);
      panel1.add(btnLookup, gridBagConstraints);


      btnPrevious.setLabel("<");
      btnPrevious.setName("xdeButtonBack-xdeButtonFore");
      gridBagConstraints = new GridBagConstraints();
      // The < and > buttons take columns 7 and 8 of row 0, to the right of the status field, which
      // spans columns 0 to 6.
      gridBagConstraints.gridx = 7;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      panel1.add(btnPrevious, gridBagConstraints);


      btnNext.setLabel(">");
      btnNext.setName("xdeButtonBack-xdeButtonFore");
      btnNext.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent evt)
              {
               btnNextActionPerformed(evt);
            }

         }
      );

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 8;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      panel1.add(btnNext, gridBagConstraints);


      // The status field is read-only to the user, so its text can only be set through code, for
      // example via gettxtStatus.
      txtStatus.setEditable(false);
      txtStatus.setName("xdestatusBack-xdestatusFore");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 7;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      panel1.add(txtStatus, gridBagConstraints);


      // The panel goes into the frame's row 2, below the text area in row 1.
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      add(panel1, gridBagConstraints);


      lblTitle.setBackground(new Color(170, 198, 255));
      lblTitle.setFont(new Font("Verdana", Font.BOLD, 12));
      lblTitle.setName("xdeLabel");
      lblTitle.setText("XDE SpellChecker");
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      add(lblTitle, gridBagConstraints);


      this.txtCheck.setName("xdeTextBack-xdeTextFore");
      // Key releases in the text area, not key presses, reach txtCheckKeyReleased, so the handler
      // sees the text after the typed character has been applied.
      this.txtCheck.addKeyListener(new KeyAdapter()
         {
            public void keyReleased(KeyEvent evt)
              {
               txtCheckKeyReleased(evt);
            }

         }
      );

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      add(this.txtCheck, gridBagConstraints);

      // Sizes the frame to the preferred sizes of the nested grids; it must run after all
      // components are added.
      pack();
   }

   final void txtCheckKeyReleased(KeyEvent evt)
     {
   }

   final void btnCloseMouseClicked(MouseEvent evt)
     {
   }

   /**
    * Runs on each windowActivated event, so every time the frame is activated again it is resized
    * to its packed size, and any size the user set is undone.
    */
   final void formWindowActivated(WindowEvent evt)
     {
    pack();
   }

   /**
    * Private, and called only from the action listener on the > button.
    */
   private void btnNextActionPerformed(ActionEvent evt)
     {
   }

   /**
    * Called from windowClosing. Instead of acting directly, it routes the close through the Close
    * button's mouse listener.
    */
   final void exitForm(WindowEvent evt)
     {
    // The event is queued and delivered later on the event dispatch thread. Its arguments are:
    // source btnClose, time 0, no modifiers, position (-1, -1), click count 2 and no popup
    // trigger.
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
       new MouseEvent(btnClose, MouseEvent.MOUSE_CLICKED, 0, 0, -1, -1, 2, false)
    );
   }

   /**
    * Both this getter and getpanel2 return the same panel1 instance.
    */
   protected Panel getPanel1()
     {
    return panel1;
   }

   protected Label getlblChangeTo()
     {
    return lblChangeTo;
   }

   protected TextField gettxtChangeTo()
     {
    return txtChangeTo;
   }

   /**
    * The list is created empty, so callers fill and clear the suggestions through this reference.
    */
   protected List getlstSuggestions()
     {
    return lstSuggestions;
   }

   protected Label getlblSuggestions()
     {
    return lblSuggestions;
   }

   protected Button getbtnChange()
     {
    return btnChange;
   }

   protected Button getbtnIgnore()
     {
    return btnIgnore;
   }

   protected Button getbtnChangeAll()
     {
    return btnChangeAll;
   }

   protected Button getbtnIgnoreAll()
     {
    return btnIgnoreAll;
   }

   protected Button getbtnClose()
     {
    return btnClose;
   }

   protected Button getbtnAdd()
     {
    return btnAdd;
   }

   protected Button getbtnLookup()
     {
    return btnLookup;
   }

   /**
    * Returns panel1, the same object as getPanel1; no second panel exists.
    */
   protected Panel getpanel2()
     {
    return panel1;
   }

   protected TextField gettxtStatus()
     {
    return txtStatus;
   }

   /**
    * Returns the field assigned in initComponents, which is the text area added to the frame.
    */
   protected TextArea gettxtCheck()
     {
    return txtCheck;
   }

   protected Label getlblTitle()
     {
    return lblTitle;
   }

   protected Button getbtnNext()
     {
    return btnNext;
   }

   protected Button getbtnPrevious()
     {
    return btnPrevious;
   }

   /**
    * Gives access to the menu bar and, through it, to the two menus and their three items, all
    * labelled "Menu" or "Item".
    */
   protected MenuBar getmBar()
     {
    return mBar;
   }

   protected Menu getfileMenu()
     {
    return fileMenu;
   }

   protected Menu gethelpMenu()
     {
    return helpMenu;
   }

   /**
    * The close, help and about items are created without listeners here, so any handling must be
    * added through these getters.
    */
   protected MenuItem getcloseItem()
     {
    return closeItem;
   }

   protected MenuItem gethelpItem()
     {
    return helpItem;
   }

   protected MenuItem getaboutItem()
     {
    return aboutItem;
   }

}
