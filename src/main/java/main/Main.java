/*
 * Builds a block game's window at startup: javafx$run$ fixes the grid and pixel sizes, then
 * assembles a stage, a title scene with a Start button, and a game scene holding the playing
 * field, a line counter, a hidden New Game button and a key-driven tile group. Script-level state
 * lives in static fields reached through get$/set$/loc$ accessors, and the callbacks share it.
 * Start builds a fresh Grid and GameLogic whose line count and node sequence are two-way bound to
 * Main's, so the counter text and the tile group follow the game. The game-over callback reveals
 * New Game, which hides itself again and switches back to the title scene.
 */
package main;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.IntLocation;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

import javafx.animation.Timeline;
import javafx.ext.swing.SwingButton;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import tiles.TileNode;

/**
 * Adds no instance slots of its own (VCNT$ adds zero to FXBase's count). All state is static, and
 * every button and key callback reads it at the moment it fires.
 */
@Public
public class Main extends FXBase implements FXObject {

    /**
     * Cached slot count. The value -1 means "not computed yet"; VCNT$() replaces it on its first
     * call.
     */
    public static int VCNT$ = -1;
    @Static
    @Def
    @ScriptPrivate
    @SourceName("numBlocksX")
    public static int $numBlocksX = 0;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("numBlocksY")
    public static int $numBlocksY = 0;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("BlockSize")
    public static int $BlockSize = 0;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("OFFSET")
    public static int $OFFSET = 0;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("FieldWidth")
    public static int $FieldWidth = 0;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("FieldHeight")
    public static int $FieldHeight = 0;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("NextWidth")
    public static int $NextWidth = 0;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("NextHeight")
    public static int $NextHeight = 0;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("WindowWidth")
    public static int $WindowWidth = 0;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("WindowHeight")
    public static int $WindowHeight = 0;

    /**
     * The colours start as null and are assigned near the top of javafx$run$, before any node that
     * uses them is built.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName("fillCol")
    public static Color $fillCol = null;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("bgCol")
    public static Color $bgCol = null;

    /**
     * Stays null until the Stage literal is complete. The Start and New Game callbacks null-check
     * it before switching scenes.
     */
    @Static
    @ScriptPrivate
    @SourceName("stage")
    public static Stage $stage = null;

    @Static
    @ScriptPrivate
    @SourceName("sceneMain")
    public static Scene $sceneMain = null;

    @Static
    @ScriptPrivate
    @SourceName("sceneGame")
    public static Scene $sceneGame = null;

    @Static
    @ScriptPrivate
    @SourceName("sceneHS")
    public static Scene $sceneHS = null;

    /**
     * Plain storage for the line count, used only while loc$lineCount is still null. Once the
     * location exists, the accessors bypass this field and its value goes stale.
     */
    @Static
    @ScriptPrivate
    @SourceName("lineCount")
    public static int $lineCount = 0;

    /**
     * Created lazily by loc$lineCount(). The lines text binding in javafx$run$ is the first
     * caller, so it is created while the game scene is built.
     */
    @Static
    @ScriptPrivate
    @SourceName("lineCount")
    public static IntVariable loc$lineCount;

    /**
     * Created eagerly, unlike most locations here. Start clears it, each GameLogic is two-way
     * bound to it, and the game scene's tile group content is bound to it.
     */
    @Static
    @ScriptPrivate
    @SourceName("nodes")
    public static SequenceVariable<TileNode> loc$nodes = SequenceVariable.make(TypeInfo.getTypeInfo());

    @Static
    @ScriptPrivate
    @SourceName("grid")
    public static Grid $grid = null;

    @Static
    @ScriptPrivate
    @SourceName("gameLogic")
    public static GameLogic $gameLogic = null;

    /**
     * Passed as gof to every GameLogic that Start creates. It runs whatever the game invokes when
     * play ends.
     */
    @Static
    @ScriptPrivate
    @SourceName("gamoverFunc")
    public static Function0<Void> $gamoverFunc = null;

    /**
     * Held in an ObjectVariable from class load on, so get$newGame and set$newGame both go through
     * the variable rather than a plain field.
     */
    @Static
    @ScriptPrivate
    @SourceName("newGame")
    public static ObjectVariable<SwingButton> loc$newGame = ObjectVariable.make();

    /**
     * Group holding the field rectangle, preview rectangle and limit line. It is pushed behind its
     * siblings once the game scene exists.
     */
    @Static
    @ScriptPrivate
    @SourceName("field")
    public static Group $field = null;

    /**
     * Per-class initialisation maps. Each one is filled lazily by its GETMAP$ method on first use
     * and reused for every later literal of that class.
     */
    static short[] MAP$javafx$stage$Stage;
    static short[] MAP$javafx$scene$layout$VBox;
    static short[] MAP$javafx$scene$shape$Line;
    static short[] MAP$javafx$scene$Scene;
    static short[] MAP$javafx$scene$shape$Rectangle;
    static short[] MAP$javafx$ext$swing$SwingButton;
    static short[] MAP$javafx$scene$text$Text;
    static short[] MAP$javafx$scene$Group;
    static short[] MAP$main$GameLogic;

    /**
     * Entry point that sets up everything in a fixed order. Sizes come first because the node
     * literals read them. The button and game-over callbacks are created before the scenes they
     * refer to, which is fine because they dereference the statics only when invoked.
     */
    @Static
    @Public
    public static Object javafx$run$(Sequence<? extends String> args) {
        // Each derived size reads values assigned just above it. Moving a line earlier would
        // compute it from the initial zeros.
        set$numBlocksX(10);
        // Traced with these inputs: numBlocksY = 2*10+2 = 22, FieldWidth = 10*20 = 200,
        // FieldHeight = 22*20 = 440, NextWidth = NextHeight = 20*4+2*5 = 90, WindowWidth =
        // 200+90+5*5 = 315, WindowHeight = 440+5*8 = 480.
        set$numBlocksY(2*get$numBlocksX()+2);
        set$BlockSize(20);
        set$OFFSET(5);
        set$FieldWidth(get$numBlocksX()*get$BlockSize());
        set$FieldHeight(get$numBlocksY()*get$BlockSize());
        set$NextWidth(get$BlockSize()*4+2*get$OFFSET());
        set$NextHeight(get$BlockSize()*4+2*get$OFFSET());
        set$WindowWidth(get$FieldWidth()+get$NextWidth()+get$OFFSET()*5);
        set$WindowHeight(get$FieldHeight()+get$OFFSET()*8);
        set$fillCol(Color.rgb(60, 170, 200));
        set$bgCol(Color.get$BLACK());
        set$stage(null);
        set$sceneMain(null);
        set$sceneGame(null);
        set$sceneHS(null);
        // Goes through set$lineCount, so the 0 lands in whichever storage is active at this
        // moment, the plain field or the lazily created location.
        set$lineCount(0);
        // Empties the shared tile sequence. Any binding already attached to loc$nodes sees the
        // empty sequence.
        loc$nodes().setAsSequence((Sequence) TypeInfo.getTypeInfo().emptySequence);
        set$grid(null);
        set$gameLogic(null);
        // Each object literal walks its attribute slots: mapped slots get the literal's values, the rest defaults.
        Stage stage = new Stage(true);
        stage.addTriggers$();
        // The slot count covers every attribute of Stage, including inherited ones. The map built
        // for it therefore has one entry per slot.
        int stageCount = stage.count$();
        short[] stageMap = GETMAP$javafx$stage$Stage();
        for (int i = 0; i < stageCount; i++) {
            switch (stageMap[i]) {
                case 1:
                    stage.set$title("Tetris");
                    break;
                case 2:
                    stage.set$width(get$WindowWidth());
                    break;
                case 3:
                    stage.set$height(get$WindowHeight());
                    break;
                default:
                    stage.applyDefaults$(i);
                    break;
            }
        }
        // complete$ runs only after every slot has been either set or defaulted. Until set$stage
        // runs, get$stage still returns null.
        stage.complete$();
        set$stage(stage);
        // The game-over callback is created before the New Game button is assigned. Its null check
        // therefore covers a call arriving before that assignment; once the button exists, the
        // callback makes it visible.
        set$gamoverFunc(new Function0<Void>() {
            @com.sun.javafx.runtime.annotation.Package
            public void gameOver() {
                if(Main.get$newGame()  !=  null)                {
                    Main.get$newGame().set$visible(true);
                }
            }

            public Void invoke() {gameOver(); return null;}
        }
        );
        // Scene map: entry 1 is fill and entry 2 is content. Every other slot takes its default.
        Scene sceneMain = new Scene(true);
        sceneMain.addTriggers$();
        int sceneMainCount = sceneMain.count$();
        short[] sceneMainMap = GETMAP$javafx$scene$Scene();
        for (int i = 0; i < sceneMainCount; i++) {
            switch (sceneMainMap[i]) {
                case 1:
                    sceneMain.set$fill(get$fillCol());
                    break;
                case 2:
                    SequenceVariable mainContent = sceneMain.loc$content();
                    // Capacity 2 matches the two nodes added below: the title text and the Start
                    // button.
                    ObjectArraySequence<Node> mainNodes = new ObjectArraySequence<Node>(2, TypeInfo.<Node>getTypeInfo() );
                    Text titleText = new Text(true);
                    titleText.addTriggers$();
                    int titleTextCount = titleText.count$();
                    short[] titleTextMap = GETMAP$javafx$scene$text$Text();
                    for (int j = 0; j < titleTextCount; j++) {
                        switch (titleTextMap[j]) {
                            case 1:
                                // A Font literal that sets only one slot. Instead of a map, it
                                // compares each slot index with VOFF$size, so only size gets
                                // BlockSize (20) and every other slot is defaulted.
                                Font titleFont = new Font(true);
                                titleFont.addTriggers$();
                                int titleFontCount = titleFont.count$();
                                int titleFontSizeOffset = Font.VOFF$size;
                                for (int k = 0; k < titleFontCount; k++) {
                                    if (k == titleFontSizeOffset) {
                                        titleFont.set$size(get$BlockSize());
                                    } else {
                                        titleFont.applyDefaults$(k);
                                    }
                                }
                                titleFont.complete$();
                                titleText.set$font(titleFont);
                                break;
                            case 2:
                                // The title is drawn at x = 30, y = 20 in scene coordinates.
                                titleText.set$x(30f);
                                break;
                            case 3:
                                titleText.set$y(20f);
                                break;
                            case 4:
                                titleText.set$content("Tetris\nby Alex Example");
                                break;
                            default:
                                titleText.applyDefaults$(j);
                                break;
                        }
                    }
                    titleText.complete$();
                    mainNodes.add(titleText);
                    // The Start button sets map entries 1 to 4 only. Entry 5 (visible) falls to
                    // applyDefaults$.
                    SwingButton btnStart = new SwingButton(true);
                    btnStart.addTriggers$();
                    int btnStartCount = btnStart.count$();
                    short[] btnStartMap = GETMAP$javafx$ext$swing$SwingButton();
                    for (int j = 0; j < btnStartCount; j++) {
                        switch (btnStartMap[j]) {
                            case 1:
                                // With WindowWidth 315, integer division gives 315/2 - 20 = 157 -
                                // 20 = 137. The y position below is 480/2 = 240.
                                btnStart.set$layoutX(get$WindowWidth()/2 - 20);
                                break;
                            case 2:
                                btnStart.set$layoutY(get$WindowHeight()/2);
                                break;
                            case 3:
                                btnStart.set$text("Start");
                                break;
                            case 4:
                                // Start handler. Each click discards the previous grid and game
                                // state and builds new ones from the current size statics.
                                btnStart.set$action(new Function0<Void>() {
                                    @com.sun.javafx.runtime.annotation.Package
                                    public void start() {
                                        // Reads sceneGame when clicked, not when the handler was
                                        // created. By then javafx$run$ has built and stored the
                                        // game scene.
                                        if(Main.get$stage()  !=  null)                        {
                                            Main.get$stage().set$scene(Main.get$sceneGame());
                                        }
                                        // Clears the count and tiles before the new GameLogic
                                        // binds to them, so the new game starts from 0 and an
                                        // empty sequence.
                                        Main.set$lineCount(0);
                                        Main.loc$nodes().setAsSequence((Sequence) TypeInfo.getTypeInfo().emptySequence);
                                        // A new Grid sized 10 by 22 with the values above. The
                                        // same object is handed to the GameLogic through map entry
                                        // 4.
                                        Main.set$grid(new Grid(Main.get$numBlocksX(), Main.get$numBlocksY()));
                                        GameLogic gLogic = new GameLogic(true);
                                        gLogic.addTriggers$();
                                        int gLogicCount = gLogic.count$();
                                        // GameLogic map entries 1 to 8 follow the order of the
                                        // offsets listed in GETMAP$main$GameLogic. Slots outside
                                        // that list take their defaults.
                                        short[] gLogicMap = Main.GETMAP$main$GameLogic();
                                        for (int k = 0; k < gLogicCount; k++) {
                                            switch (gLogicMap[k]) {
                                                case 1:
                                                    gLogic.set$numBlocksX(Main.get$numBlocksX());
                                                    break;
                                                case 2:
                                                    gLogic.set$numBlocksY(Main.get$numBlocksY());
                                                    break;
                                                case 3:
                                                    gLogic.set$BlockSize(Main.get$BlockSize());
                                                    break;
                                                case 4:
                                                    gLogic.set$grid(Main.get$grid());
                                                    break;
                                                case 5:
                                                    gLogic.set$offset(Main.get$OFFSET());
                                                    break;
                                                case 6:
                                                    // Two-way binding. Counts the GameLogic writes flow
                                                    // into Main's lineCount, which drives the "Lines"
                                                    // value text in the game scene.
                                                    gLogic.loc$lineCount().bijectiveBind(Main.loc$lineCount());
                                                    break;
                                                case 7:
                                                    // Two-way binding of the tile sequence. Since the
                                                    // tile group's content is bound to Main.loc$nodes(),
                                                    // the tiles the GameLogic adds or removes appear on
                                                    // screen.
                                                    gLogic.loc$nodes().bijectiveBind(Main.loc$nodes());
                                                    break;
                                                case 8:
                                                    // Hands over the shared game-over callback. When the
                                                    // game triggers it, the New Game button becomes
                                                    // visible.
                                                    gLogic.set$gof(Main.get$gamoverFunc());
                                                    break;
                                                default:
                                                    gLogic.applyDefaults$(k);
                                                    break;
                                            }
                                        }
                                        gLogic.complete$();
                                        Main.set$gameLogic(gLogic);
                                        Timeline anim;
                                        // Reads the animation from the GameLogic just stored. If
                                        // either the logic or its mainAnim is null, nothing is
                                        // played.
                                        if(Main.get$gameLogic() == null) {
                                            anim  =  null;
                                        } else {
                                            anim  =  Main.get$gameLogic().get$mainAnim();
                                        }
                                        if(anim  !=  null)                        {
                                            anim.play();
                                        }
                                    }

                                    public Void invoke() {start(); return null;}
                                });
                                break;
                            default:
                                btnStart.applyDefaults$(j);
                                break;
                        }
                    }
                    btnStart.complete$();
                    mainNodes.add(btnStart);
                    mainContent.setAsSequence(mainNodes);
                    break;
                default:
                    sceneMain.applyDefaults$(i);
                    break;
            }
        }
        sceneMain.complete$();
        set$sceneMain(sceneMain);
        // Declared final so the anonymous action below can refer to the button directly to hide
        // it.
        final SwingButton newGameButton = new SwingButton(true);
        newGameButton.addTriggers$();
        int newGameCount = newGameButton.count$();
        short[] newGameMap = GETMAP$javafx$ext$swing$SwingButton();
        for (int i = 0; i < newGameCount; i++) {
            switch (newGameMap[i]) {
                case 1:
                    // Sits beside the field: x = 200 + 2*5 = 210, y = 440 - 30 = 410, near the
                    // bottom of the field's height.
                    newGameButton.set$layoutX(get$FieldWidth()+2*get$OFFSET());
                    break;
                case 2:
                    newGameButton.set$layoutY(get$FieldHeight()-30);
                    break;
                case 3:
                    newGameButton.set$text("New Game");
                    break;
                case 4:
                    // New Game handler. It hides the button and shows the title scene; a new game
                    // begins only when Start is pressed there.
                    newGameButton.set$action(new Function0<Void>() {
                        @com.sun.javafx.runtime.annotation.Package
                        public void backToMain() {
                            if(newGameButton != null)                {
                                newGameButton.set$visible(false);
                            }
                            if(Main.get$stage()  !=  null)                {
                                Main.get$stage().set$scene(Main.get$sceneMain());
                            }
                        }

                        public Void invoke() {backToMain(); return null;}
                    });
                    break;
                case 5:
                    // The button starts hidden. Only the game-over callback makes it visible.
                    newGameButton.set$visible(false);
                    break;
                default:
                    newGameButton.applyDefaults$(i);
                    break;
            }
        }
        newGameButton.complete$();
        // Stored through the ObjectVariable. From here on, the game-over callback's get$newGame
        // returns this button instead of null.
        Main.set$newGame(newGameButton);
        Group group = new Group(true);
        group.addTriggers$();
        int groupCount = group.count$();
        // Like the Font literal, the Group sets only content, so the loop compares slot indices
        // with VOFF$content rather than using a map.
        int groupContentOffset = Group.VOFF$content;
        for (int i = 0; i < groupCount; i++) {
            if (i == groupContentOffset) {
                SequenceVariable groupContent = group.loc$content();
                // Capacity 3: the field rectangle, the preview rectangle and the red limit line.
                ObjectArraySequence<Node> groupNodes = new ObjectArraySequence<Node>(3, TypeInfo.<Node>getTypeInfo() );
                Rectangle fieldRect = new Rectangle(true);
                fieldRect.addTriggers$();
                int fieldRectCount = fieldRect.count$();
                short[] fieldRectMap = GETMAP$javafx$scene$shape$Rectangle();
                for (int j = 0; j < fieldRectCount; j++) {
                    switch (fieldRectMap[j]) {
                        case 1:
                            // The field is filled with bgCol (black) and spans (5,5) to (205,445),
                            // i.e. 200 by 440 pixels inset by OFFSET.
                            fieldRect.set$x(get$OFFSET());
                            break;
                        case 2:
                            fieldRect.set$y(get$OFFSET());
                            break;
                        case 3:
                            fieldRect.set$width(get$FieldWidth());
                            break;
                        case 4:
                            fieldRect.set$height(get$FieldHeight());
                            break;
                        case 5:
                            fieldRect.set$fill(get$bgCol());
                            break;
                        default:
                            fieldRect.applyDefaults$(j);
                            break;
                    }
                }
                fieldRect.complete$();
                groupNodes.add(fieldRect);
                Rectangle nextRect = new Rectangle(true);
                nextRect.addTriggers$();
                int nextRectCount = nextRect.count$();
                short[] nextRectMap = GETMAP$javafx$scene$shape$Rectangle();
                for (int j = 0; j < nextRectCount; j++) {
                    switch (nextRectMap[j]) {
                        case 1:
                            // The preview box sits one OFFSET right of the field: x = 10 + 200 =
                            // 210, y = 5, size 90 by 90.
                            nextRect.set$x(get$OFFSET()*2+get$FieldWidth());
                            break;
                        case 2:
                            nextRect.set$y(get$OFFSET());
                            break;
                        case 3:
                            nextRect.set$width(get$NextWidth());
                            break;
                        case 4:
                            nextRect.set$height(get$NextHeight());
                            break;
                        case 5:
                            nextRect.set$fill(get$bgCol());
                            break;
                        default:
                            nextRect.applyDefaults$(j);
                            break;
                    }
                }
                nextRect.complete$();
                groupNodes.add(nextRect);
                Line limitLine = new Line(true);
                limitLine.addTriggers$();
                int limitLineCount = limitLine.count$();
                short[] limitLineMap = GETMAP$javafx$scene$shape$Line();
                for (int j = 0; j < limitLineCount; j++) {
                    switch (limitLineMap[j]) {
                        case 1:
                            limitLine.set$startX(get$OFFSET());
                            break;
                        case 2:
                            // Horizontal line two block rows below the field's top edge: y = 5 +
                            // 2*20 = 45.
                            limitLine.set$startY(get$OFFSET() + 2*get$BlockSize());
                            break;
                        case 3:
                            // Ends at x = 5 + 10*20 - 1 = 204, one pixel short of the field's
                            // right edge at 205.
                            limitLine.set$endX(get$OFFSET() + get$numBlocksX()*get$BlockSize() - 1);
                            break;
                        case 4:
                            limitLine.set$endY(get$OFFSET() + 2*get$BlockSize());
                            break;
                        case 5:
                            limitLine.set$strokeWidth(1.0f);
                            break;
                        case 6:
                            limitLine.set$stroke(Color.get$RED());
                            break;
                        default:
                            limitLine.applyDefaults$(j);
                            break;
                    }
                }
                limitLine.complete$();
                groupNodes.add(limitLine);
                groupContent.setAsSequence(groupNodes);
            } else {
                group.applyDefaults$(i);
            }
        }
        group.complete$();
        // Kept in a static so it can be added to the game scene and then moved to the back after
        // that scene is complete.
        Main.set$field(group);
        Scene sceneGame = new Scene(true);
        sceneGame.addTriggers$();
        int sceneGameCount = sceneGame.count$();
        short[] sceneGameMap = GETMAP$javafx$scene$Scene();
        for (int i = 0; i < sceneGameCount; i++) {
            switch (sceneGameMap[i]) {
                case 1:
                    sceneGame.set$fill(get$fillCol());
                    break;
                case 2:
                    SequenceVariable gameContent = sceneGame.loc$content();
                    // Capacity 4, in order: the info box, the New Game button, the tile group and
                    // the field group.
                    ObjectArraySequence<Node> gameNodes = new ObjectArraySequence<Node>(4, TypeInfo.<Node>getTypeInfo() );
                    VBox infoBox = new VBox(true);
                    infoBox.addTriggers$();
                    int infoBoxCount = infoBox.count$();
                    short[] infoBoxMap = GETMAP$javafx$scene$layout$VBox();
                    for (int j = 0; j < infoBoxCount; j++) {
                        switch (infoBoxMap[j]) {
                            case 1:
                                infoBox.set$layoutX(get$FieldWidth()+2*get$OFFSET());
                                break;
                            case 2:
                                // Placed below the preview box, which spans y 5 to 95: x = 210, y
                                // = 90 + 2*5 = 100.
                                infoBox.set$layoutY(get$NextHeight()+2*get$OFFSET());
                                break;
                            case 3:
                                SequenceVariable infoContent = infoBox.loc$content();
                                ObjectArraySequence<Node> infoNodes = new ObjectArraySequence<Node>(2, TypeInfo.<Node>getTypeInfo() );
                                Text linesLabel = new Text(true);
                                linesLabel.addTriggers$();
                                int linesLabelCount = linesLabel.count$();
                                short[] linesLabelMap = GETMAP$javafx$scene$text$Text();
                                for (int k = 0; k < linesLabelCount; k++) {
                                    // Only entries 1 (font) and 4 (content) are handled. The Text
                                    // x and y slots fall to default, leaving the VBox to position
                                    // the label.
                                    switch (linesLabelMap[k]) {
                                        case 1:
                                            Font labelFont = new Font(true);
                                            labelFont.addTriggers$();
                                            int labelFontCount = labelFont.count$();
                                            int labelFontSizeOffset = Font.VOFF$size;
                                            for (int m = 0; m < labelFontCount; m++) {
                                                if (m == labelFontSizeOffset) {
                                                    labelFont.set$size(get$BlockSize());
                                                } else {
                                                    labelFont.applyDefaults$(m);
                                                }
                                            }
                                            labelFont.complete$();
                                            linesLabel.set$font(labelFont);
                                            break;
                                        // A fixed caption. The value text added next shows the
                                        // number.
                                        case 4:
                                            linesLabel.set$content("Lines:");
                                            break;
                                        default:
                                            linesLabel.applyDefaults$(k);
                                            break;
                                    }
                                }
                                linesLabel.complete$();
                                infoNodes.add(linesLabel);
                                Text linesValue = new Text(true);
                                linesValue.addTriggers$();
                                int linesValueCount = linesValue.count$();
                                short[] linesValueMap = GETMAP$javafx$scene$text$Text();
                                for (int k = 0; k < linesValueCount; k++) {
                                    switch (linesValueMap[k]) {
                                        case 1:
                                            Font valueFont = new Font(true);
                                            valueFont.addTriggers$();
                                            int valueFontCount = valueFont.count$();
                                            int valueFontSizeOffset = Font.VOFF$size;
                                            for (int m = 0; m < valueFontCount; m++) {
                                                if (m == valueFontSizeOffset) {
                                                    valueFont.set$size(get$BlockSize());
                                                } else {
                                                    valueFont.applyDefaults$(m);
                                                }
                                            }
                                            valueFont.complete$();
                                            linesValue.set$font(valueFont);
                                            break;
                                        case 4:
                                            // Binds the text to a LineCountString computed from
                                            // loc$lineCount(). Calling that accessor here creates
                                            // the shared IntVariable, so from now on set$lineCount
                                            // and the GameLogic binding update this text. For
                                            // example, a count of 3 displays as "3".
                                            linesValue.loc$content().bind(false, ObjectVariable.make(null, false, new LineCountString(0, loc$lineCount(), null, null, 1), new DependencySource[0]));
                                            break;
                                        default:
                                            linesValue.applyDefaults$(k);
                                            break;
                                    }
                                }
                                linesValue.complete$();
                                infoNodes.add(linesValue);
                                infoContent.setAsSequence(infoNodes);
                                break;
                            default:
                                infoBox.applyDefaults$(j);
                                break;
                        }
                    }
                    infoBox.complete$();
                    gameNodes.add(infoBox);
                    // The same button object built above, placed in the game scene. Toggling its
                    // visibility affects what is shown here.
                    gameNodes.add(Main.get$newGame());
                    Group tileGroup = new Group(true);
                    tileGroup.addTriggers$();
                    int tileGroupCount = tileGroup.count$();
                    short[] tileGroupMap = GETMAP$javafx$scene$Group();
                    for (int j = 0; j < tileGroupCount; j++) {
                        switch (tileGroupMap[j]) {
                            case 1:
                                // One-way binding. The group mirrors the shared tile sequence,
                                // which GameLogic fills through its two-way binding.
                                tileGroup.loc$content().bind(false, Main.loc$nodes());
                                break;
                            case 2:
                                // Lets the group take keyboard focus so that onKeyPressed receives
                                // the arrow keys.
                                tileGroup.set$focusTraversable(true);
                                break;
                            case 3:
                                // Maps arrow keys to game actions. Each branch reads gameLogic at
                                // the time of the key press.
                                tileGroup.set$onKeyPressed(new Function1<Void, KeyEvent>() {
                                    @com.sun.javafx.runtime.annotation.Package
                                    public void handleKey(KeyEvent evt) {
                                        // A null event gives a null code, which matches none of
                                        // the branches. Down, left and right call doMove, up calls
                                        // rotate, and any other key does nothing. Before the first
                                        // Start, gameLogic is null and every key is ignored.
                                        if(Checks.equals((evt  !=  null ? evt.get$code() : null), KeyCode.VK_DOWN            )) {
                                            if(Main.get$gameLogic()  !=  null)                    {
                                                Main.get$gameLogic().doMove(Direction.DOWN);
                                            }
                                        } else if(Checks.equals((evt  !=  null ? evt.get$code() : null), KeyCode.VK_LEFT            )) {
                                            if(Main.get$gameLogic()  !=  null)                    {
                                                Main.get$gameLogic().doMove(Direction.LEFT);
                                            }
                                        } else if(Checks.equals((evt  !=  null ? evt.get$code() : null), KeyCode.VK_RIGHT            )) {
                                            if(Main.get$gameLogic()  !=  null)                    {
                                                Main.get$gameLogic().doMove(Direction.RIGHT);
                                            }
                                        } else if(Checks.equals((evt  !=  null ? evt.get$code() : null), KeyCode.VK_UP            )) {
                                            if(Main.get$gameLogic()  !=  null)                    {
                                                Main.get$gameLogic().rotate();
                                            }
                                        }
                                    }

                                    public Void invoke(KeyEvent evt) {handleKey(evt); return null;}
                                });
                                break;
                            default:
                                tileGroup.applyDefaults$(j);
                                break;
                        }
                    }
                    tileGroup.complete$();
                    gameNodes.add(tileGroup);
                    // The field group is added last, so it would be drawn above the tiles. The
                    // toBack call at the end of javafx$run$ moves it behind them.
                    gameNodes.add(Main.get$field());
                    gameContent.setAsSequence(gameNodes);
                    break;
                default:
                    sceneGame.applyDefaults$(i);
                    break;
            }
        }
        sceneGame.complete$();
        Main.set$sceneGame(sceneGame);
        // Sends the field group, with its black rectangles, behind the tiles and info nodes so the
        // tiles stay visible.
        if(get$field() != null                        )        {
            Main.get$field().toBack();
        }
        // Returns null when no stage exists. Otherwise it shows the title scene and returns the
        // value set$scene gives back.
        if(get$stage() == null) {
            return null;
        }
        return Main.get$stage().set$scene(Main.get$sceneMain());
    }

    /**
     * Computed once and cached in the static. Main adds no slots to FXBase's count.
     */
    public static int VCNT$() {
        if(VCNT$ == -1)        {
            VCNT$ = FXBase.VCNT$() + 0;
        }
        return VCNT$;
    }

    /**
     * Every Main instance reports the shared class-wide count.
     */
    public int count$() {
        return VCNT$();
    }

    @ScriptPrivate
    @Static
    @Def
    public static int get$numBlocksX() {
        return $numBlocksX;
    }

    @ScriptPrivate
    @Static
    @Def
    public static int set$numBlocksX(int value) {
        return $numBlocksX = value;
    }

    /**
     * Wraps the current value in a new IntVariable on every call. The result is not stored, so
     * later set$ calls do not reach it. The other loc$ accessors for plain statics behave the same
     * way.
     */
    @ScriptPrivate
    @Static
    @Def
    public static IntVariable loc$numBlocksX() {
        return  IntVariable.make($numBlocksX);
    }

    @ScriptPrivate
    @Static
    @Def
    public static int get$numBlocksY() {
        return $numBlocksY;
    }

    @ScriptPrivate
    @Static
    @Def
    public static int set$numBlocksY(int value) {
        return $numBlocksY = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static IntVariable loc$numBlocksY() {
        return  IntVariable.make($numBlocksY);
    }

    @ScriptPrivate
    @Static
    @Def
    public static int get$BlockSize() {
        return $BlockSize;
    }

    @ScriptPrivate
    @Static
    @Def
    public static int set$BlockSize(int value) {
        return $BlockSize = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static IntVariable loc$BlockSize() {
        return  IntVariable.make($BlockSize);
    }

    @ScriptPrivate
    @Static
    @Def
    public static int get$OFFSET() {
        return $OFFSET;
    }

    @ScriptPrivate
    @Static
    @Def
    public static int set$OFFSET(int value) {
        return $OFFSET = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static IntVariable loc$OFFSET() {
        return  IntVariable.make($OFFSET);
    }

    @ScriptPrivate
    @Static
    @Def
    public static int get$FieldWidth() {
        return $FieldWidth;
    }

    @ScriptPrivate
    @Static
    @Def
    public static int set$FieldWidth(int value) {
        return $FieldWidth = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static IntVariable loc$FieldWidth() {
        return  IntVariable.make($FieldWidth);
    }

    @ScriptPrivate
    @Static
    @Def
    public static int get$FieldHeight() {
        return $FieldHeight;
    }

    @ScriptPrivate
    @Static
    @Def
    public static int set$FieldHeight(int value) {
        return $FieldHeight = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static IntVariable loc$FieldHeight() {
        return  IntVariable.make($FieldHeight);
    }

    @ScriptPrivate
    @Static
    @Def
    public static int get$NextWidth() {
        return $NextWidth;
    }

    @ScriptPrivate
    @Static
    @Def
    public static int set$NextWidth(int value) {
        return $NextWidth = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static IntVariable loc$NextWidth() {
        return  IntVariable.make($NextWidth);
    }

    @ScriptPrivate
    @Static
    @Def
    public static int get$NextHeight() {
        return $NextHeight;
    }

    @ScriptPrivate
    @Static
    @Def
    public static int set$NextHeight(int value) {
        return $NextHeight = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static IntVariable loc$NextHeight() {
        return  IntVariable.make($NextHeight);
    }

    @ScriptPrivate
    @Static
    @Def
    public static int get$WindowWidth() {
        return $WindowWidth;
    }

    @ScriptPrivate
    @Static
    @Def
    public static int set$WindowWidth(int value) {
        return $WindowWidth = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static IntVariable loc$WindowWidth() {
        return  IntVariable.make($WindowWidth);
    }

    @ScriptPrivate
    @Static
    @Def
    public static int get$WindowHeight() {
        return $WindowHeight;
    }

    @ScriptPrivate
    @Static
    @Def
    public static int set$WindowHeight(int value) {
        return $WindowHeight = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static IntVariable loc$WindowHeight() {
        return  IntVariable.make($WindowHeight);
    }

    @ScriptPrivate
    @Static
    @Def
    public static Color get$fillCol() {
        return $fillCol;
    }

    @ScriptPrivate
    @Static
    @Def
    public static Color set$fillCol(Color value) {
        return $fillCol = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static ObjectVariable<Color> loc$fillCol() {
        return  ObjectVariable.make($fillCol);
    }

    @ScriptPrivate
    @Static
    @Def
    public static Color get$bgCol() {
        return $bgCol;
    }

    @ScriptPrivate
    @Static
    @Def
    public static Color set$bgCol(Color value) {
        return $bgCol = value;
    }

    @ScriptPrivate
    @Static
    @Def
    public static ObjectVariable<Color> loc$bgCol() {
        return  ObjectVariable.make($bgCol);
    }

    @ScriptPrivate
    @Static
    public static Stage get$stage() {
        return $stage;
    }

    @ScriptPrivate
    @Static
    public static Stage set$stage(Stage value) {
        return $stage = value;
    }

    @ScriptPrivate
    @Static
    public static ObjectVariable<Stage> loc$stage() {
        return  ObjectVariable.make($stage);
    }

    @ScriptPrivate
    @Static
    public static Scene get$sceneMain() {
        return $sceneMain;
    }

    @ScriptPrivate
    @Static
    public static Scene set$sceneMain(Scene value) {
        return $sceneMain = value;
    }

    @ScriptPrivate
    @Static
    public static ObjectVariable<Scene> loc$sceneMain() {
        return  ObjectVariable.make($sceneMain);
    }

    @ScriptPrivate
    @Static
    public static Scene get$sceneGame() {
        return $sceneGame;
    }

    @ScriptPrivate
    @Static
    public static Scene set$sceneGame(Scene value) {
        return $sceneGame = value;
    }

    @ScriptPrivate
    @Static
    public static ObjectVariable<Scene> loc$sceneGame() {
        return  ObjectVariable.make($sceneGame);
    }

    @ScriptPrivate
    @Static
    public static Scene get$sceneHS() {
        return $sceneHS;
    }

    @ScriptPrivate
    @Static
    public static Scene set$sceneHS(Scene value) {
        return $sceneHS = value;
    }

    @ScriptPrivate
    @Static
    public static ObjectVariable<Scene> loc$sceneHS() {
        return  ObjectVariable.make($sceneHS);
    }

    @ScriptPrivate
    @Static
    public static int get$lineCount() {
        // Once the IntVariable exists, it alone holds the value and the plain field is ignored.
        return  (loc$lineCount != null)
        ?
        loc$lineCount.getAsInt()
        
        : $lineCount;
    }

    @ScriptPrivate
    @Static
    public static int set$lineCount(int value) {
        // Writes through the variable when it exists, so bound dependents such as the lines text
        // and the GameLogic see the change. Otherwise only the plain field changes.
        return  (loc$lineCount != null)
        ?
        loc$lineCount.setAsInt(value)
        
        : ($lineCount = value);
    }

    @ScriptPrivate
    @Static
    public static IntVariable loc$lineCount() {
        // The first call creates the variable seeded with the plain field's current value and
        // keeps it. Every later call returns that same variable.
        return  (loc$lineCount != null)
        ?
        loc$lineCount
        
        : (loc$lineCount = IntVariable.make($lineCount));
    }

    /**
     * Returns the eagerly made sequence variable. Every binding shares this one object.
     */
    @ScriptPrivate
    @Static
    public static SequenceVariable<TileNode> loc$nodes() {
        return  loc$nodes;
    }

    @ScriptPrivate
    @Static
    public static Grid get$grid() {
        return $grid;
    }

    @ScriptPrivate
    @Static
    public static Grid set$grid(Grid value) {
        return $grid = value;
    }

    @ScriptPrivate
    @Static
    public static ObjectVariable<Grid> loc$grid() {
        return  ObjectVariable.make($grid);
    }

    @ScriptPrivate
    @Static
    public static GameLogic get$gameLogic() {
        return $gameLogic;
    }

    @ScriptPrivate
    @Static
    public static GameLogic set$gameLogic(GameLogic value) {
        return $gameLogic = value;
    }

    @ScriptPrivate
    @Static
    public static ObjectVariable<GameLogic> loc$gameLogic() {
        return  ObjectVariable.make($gameLogic);
    }

    @ScriptPrivate
    @Static
    public static Function0<Void> get$gamoverFunc() {
        return $gamoverFunc;
    }

    @ScriptPrivate
    @Static
    public static Function0<Void> set$gamoverFunc(Function0<Void> value) {
        return $gamoverFunc = value;
    }

    @ScriptPrivate
    @Static
    public static ObjectVariable<Function0<Void>> loc$gamoverFunc() {
        return  ObjectVariable.make($gamoverFunc);
    }

    /**
     * Reads through the ObjectVariable, so the result reflects the latest set$newGame. It returns
     * null before the button is assigned.
     */
    @ScriptPrivate
    @Static
    public static SwingButton get$newGame() {
        return  loc$newGame.get();
    }

    @ScriptPrivate
    @Static
    public static SwingButton set$newGame(SwingButton value) {
        return loc$newGame.set(value);
    }

    @ScriptPrivate
    @Static
    public static ObjectVariable<SwingButton> loc$newGame() {
        return  loc$newGame;
    }

    @ScriptPrivate
    @Static
    public static Group get$field() {
        return $field;
    }

    @ScriptPrivate
    @Static
    public static Group set$field(Group value) {
        return $field = value;
    }

    @ScriptPrivate
    @Static
    public static ObjectVariable<Group> loc$field() {
        return  ObjectVariable.make($field);
    }

    /**
     * Builds the Stage map once and reuses it from then on.
     */
    public static short[] GETMAP$javafx$stage$Stage() {
        // The array has one entry per Stage slot. The listed offsets get entries that match the
        // case labels in javafx$run$ (1 title, 2 width, 3 height), and every other slot lands in
        // the default branch.
        return  ((MAP$javafx$stage$Stage == null)
        ?
        (MAP$javafx$stage$Stage = FXBase.makeInitMap$(Stage.VCNT$(),new int[] {
        Stage.VOFF$title,Stage.VOFF$width,Stage.VOFF$height
        }))
        
        : MAP$javafx$stage$Stage);
    }

    public static short[] GETMAP$javafx$scene$layout$VBox() {
        return  ((MAP$javafx$scene$layout$VBox == null)
        ?
        (MAP$javafx$scene$layout$VBox = FXBase.makeInitMap$(VBox.VCNT$(),new int[] {
        VBox.VOFF$layoutX,VBox.VOFF$layoutY,VBox.VOFF$content
        }))
        
        : MAP$javafx$scene$layout$VBox);
    }

    public static short[] GETMAP$javafx$scene$shape$Line() {
        return  ((MAP$javafx$scene$shape$Line == null)
        ?
        (MAP$javafx$scene$shape$Line = FXBase.makeInitMap$(Line.VCNT$(),new int[] {
        Line.VOFF$startX,Line.VOFF$startY,Line.VOFF$endX,Line.VOFF$endY,Line.VOFF$strokeWidth,Line.VOFF$stroke
        }))
        
        : MAP$javafx$scene$shape$Line);
    }

    public static short[] GETMAP$javafx$scene$Scene() {
        return  ((MAP$javafx$scene$Scene == null)
        ?
        (MAP$javafx$scene$Scene = FXBase.makeInitMap$(Scene.VCNT$(),new int[] {
        Scene.VOFF$fill,Scene.VOFF$content
        }))
        
        : MAP$javafx$scene$Scene);
    }

    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        return  ((MAP$javafx$scene$shape$Rectangle == null)
        ?
        (MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(),new int[] {
        Rectangle.VOFF$x,Rectangle.VOFF$y,Rectangle.VOFF$width,Rectangle.VOFF$height,Rectangle.VOFF$fill
        }))
        
        : MAP$javafx$scene$shape$Rectangle);
    }

    /**
     * Shared by both buttons. Entry 5 (visible) is handled only by the New Game literal; the Start
     * literal defaults it.
     */
    public static short[] GETMAP$javafx$ext$swing$SwingButton() {
        return  ((MAP$javafx$ext$swing$SwingButton == null)
        ?
        (MAP$javafx$ext$swing$SwingButton = FXBase.makeInitMap$(SwingButton.VCNT$(),new int[] {
        SwingButton.VOFF$layoutX,SwingButton.VOFF$layoutY,SwingButton.VOFF$text,SwingButton.VOFF$action,SwingButton.VOFF$visible
        }))
        
        : MAP$javafx$ext$swing$SwingButton);
    }

    public static short[] GETMAP$javafx$scene$text$Text() {
        return  ((MAP$javafx$scene$text$Text == null)
        ?
        (MAP$javafx$scene$text$Text = FXBase.makeInitMap$(Text.VCNT$(),new int[] {
        Text.VOFF$font,Text.VOFF$x,Text.VOFF$y,Text.VOFF$content
        }))
        
        : MAP$javafx$scene$text$Text);
    }

    public static short[] GETMAP$javafx$scene$Group() {
        return  ((MAP$javafx$scene$Group == null)
        ?
        (MAP$javafx$scene$Group = FXBase.makeInitMap$(Group.VCNT$(),new int[] {
        Group.VOFF$content,Group.VOFF$focusTraversable,Group.VOFF$onKeyPressed
        }))
        
        : MAP$javafx$scene$Group);
    }

    /**
     * Eight offsets, in the same order as cases 1 to 8 in the Start handler. Reordering this list
     * without reordering the cases would send values to the wrong slots.
     */
    public static short[] GETMAP$main$GameLogic() {
        return  ((MAP$main$GameLogic == null)
        ?
        (MAP$main$GameLogic = FXBase.makeInitMap$(GameLogic.VCNT$(),new int[] {
        GameLogic.VOFF$numBlocksX,GameLogic.VOFF$numBlocksY,GameLogic.VOFF$BlockSize,GameLogic.VOFF$grid,GameLogic.VOFF$offset,GameLogic.VOFF$lineCount,GameLogic.VOFF$nodes,GameLogic.VOFF$gof
        }))
        
        : MAP$main$GameLogic);
    }

    /**
     * Order matters: triggers are attached before defaults are applied, and complete$ runs only
     * after every slot has a value.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }
    
    /**
     * The public no-argument form initialises fully. It delegates to the internal constructor and
     * then runs initialize$.
     */
    public Main() {
        this(false);
        initialize$();
    }
    
    /**
     * Skips initialisation. A caller using this form must itself run addTriggers$, set or default
     * each slot, and call complete$, as the literals in javafx$run$ do.
     */
    public Main(final boolean $internal$) {
        super($internal$);
    }

    // Renders the bound line count as text.
    private static class LineCountString<T>  extends SBECL<T> {

        /**
         * The id chosen at construction selects the expression. Only id 0 is defined; any other id
         * pushes no value.
         */
        public void compute() {
            switch (id) {

                case 0:
                // Reads the bound integer location and pushes its string form, so a count of 12
                // becomes "12".
                pushValue(((IntLocation) arg$0).get().toString());break;
                default:
                break;
            }
        }

        /**
         * Receives the expression id, the single argument location, no second or extra arguments,
         * and the dependents count, all passed unchanged to SBECL.
         */
        private LineCountString(final int id, final Object arg$0, final Object arg$1, final Object
        [] moreArgs, final int dependents) {
            super(id, arg$0, arg$1, moreArgs, dependents);
        }
    }
}
