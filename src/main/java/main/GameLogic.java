package main;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.geometry.Point2D;
import javafx.lang.Duration;
import javafx.scene.shape.Rectangle;

import tiles.TileNode;
import tiles.Tile_Z;

@Public
public class GameLogic extends FXBase implements FXObject {
    /**
     * -1 means not yet computed; VCNT$() sets it and overwrites every VOFF$ initializer below.
     */
    public static int VCNT$ = -1;
    public static int VOFF$numBlocksX = 0;
    public static int VOFF$numBlocksY = 1;
    public static int VOFF$BlockSize = 2;
    public static int VOFF$grid = 3;
    public static int VOFF$offset = 4;
    public static int VOFF$lineCount = 5;
    public static int VOFF$nodes = 6;
    public static int VOFF$gof = 7;
    public static int VOFF$mainAnim = 8;
    public static int VOFF$curTile = 9;
    public static int VOFF$nextTile = 10;
    /**
     * One bit per variable set so far, in slot order: 1 numBlocksX, 2 numBlocksY, 4 BlockSize, 8
     * grid, 0x10 offset, 0x20 lineCount, 0x80 gof, 0x100 mainAnim, 0x200 curTile, 0x400
     * nextTile. Bit 0x40 (nodes) is never set here.
     */
    int VFLGS$0 = 0;
    @PublicInitable
    @SourceName("numBlocksX")
    public int $numBlocksX = 0;
    @PublicInitable
    @SourceName("numBlocksY")
    public int $numBlocksY = 0;
    @PublicInitable
    @SourceName("BlockSize")
    public int $BlockSize = 0;
    @PublicInitable
    @SourceName("grid")
    public Grid $grid = null;
    @PublicInitable
    @SourceName("offset")
    public int $offset = 0;
    @PublicInitable
    @SourceName("lineCount")
    public int $lineCount = 0;
    @PublicInitable
    @SourceName("lineCount")
    public IntVariable loc$lineCount;
    @PublicInitable
    @SourceName("nodes")
    public SequenceVariable<TileNode> loc$nodes = SequenceVariable.make(TypeInfo.getTypeInfo());
    @PublicInitable
    @SourceName("gof")
    public Function0<Void> $gof = null;
    @Public
    @SourceName("mainAnim")
    public Timeline $mainAnim = null;
    @ScriptPrivate
    @SourceName("curTile")
    public TileNode $curTile = null;
    @ScriptPrivate
    @SourceName("nextTile")
    public TileNode $nextTile = null;
    static short[] MAP$tiles$Tile_Z;
    static short[] MAP$javafx$animation$Timeline;
    static short[] MAP$javafx$animation$KeyFrame;

    /**
     * The init block: the falling tile goes to the top middle of the field and the next tile
     * into the preview box.
     */
    @Override
    public void userInit$() {
        spawn(newTile());
        set$nextTile(newTile());
    }

    @Public
    public void doMove(Direction dir) {
        TileNode tile = get$curTile();
        // Once the game is over there is no falling tile, and keys and frames change nothing.
        if (tile == null) {
            return;
        }
        int dx = dir == Direction.LEFT ? -1 : (dir == Direction.RIGHT ? 1 : 0);
        int dy = dir == Direction.DOWN ? 1 : 0;
        if (fits(tile, dx, dy)) {
            tile.set$translateX(tile.get$translateX() + dx * get$BlockSize());
            tile.set$translateY(tile.get$translateY() + dy * get$BlockSize());
        } else if (dir == Direction.DOWN) {
            // A tile that cannot go down any further lands where it is.
            land(tile);
        }
    }

    @Public
    public void rotate() {
        // rotateTile itself refuses a turn that would leave the grid or hit a block.
        if (get$curTile() != null) {
            get$curTile().rotateTile();
        }
    }

    /**
     * The cell of a block on screen: its scene position less the offset, in blocks. With offset 5
     * and BlockSize 20, a block at scene x 105 is in column 5. TileNode.rotateTile counts cells
     * the same way.
     */
    @ScriptPrivate
    public int cellX(Rectangle r) {
        Point2D scene = r.localToScene(r.get$x(), r.get$y());
        return Math.round((scene.get$x() - get$offset()) / get$BlockSize());
    }

    @ScriptPrivate
    public int cellY(Rectangle r) {
        Point2D scene = r.localToScene(r.get$x(), r.get$y());
        return Math.round((scene.get$y() - get$offset()) / get$BlockSize());
    }

    /**
     * True when the target cell of each block lies inside the grid and is free. getGrid reads
     * cells outside the grid as 1, so the walls and the floor count as occupied.
     */
    @ScriptPrivate
    public boolean fits(TileNode tile, int dx, int dy) {
        Sequence<? extends Rectangle> rectSeq = tile.getContent();
        int rectCount = Sequences.size(rectSeq);
        for (int index = 0; index < rectCount; index++) {
            Rectangle r = rectSeq.get(index);
            if (get$grid().getGrid(cellX(r) + dx, cellY(r) + dy) != -1) {
                return false;
            }
        }
        return true;
    }

    @ScriptPrivate
    public void land(TileNode tile) {
        Grid g = get$grid();
        Sequence<? extends Rectangle> rectSeq = tile.getContent();
        int rectCount = Sequences.size(rectSeq);
        for (int index = 0; index < rectCount; index++) {
            Rectangle r = rectSeq.get(index);
            g.setGrid(cellX(r), cellY(r), 1);
        }
        tile.set$active(false);
        // getFullLines gives the rows in ascending order, so removing one leaves the rows of the
        // later ones, all below it, where they are.
        int[] fullLines = g.getFullLines();
        for (int index = 0; index < fullLines.length; index++) {
            removeLine(fullLines[index]);
        }
        // lineCount is bound both ways to Main's, so the Lines text shows the new count.
        set$lineCount(get$lineCount() + fullLines.length);
        boolean over = false;
        // Rows 0 and 1 lie above the red limit line.
        for (int x = 0; x < g.getMaxX(); x++) {
            if (g.getGrid(x, 0) != -1 || g.getGrid(x, 1) != -1) {
                over = true;
            }
        }
        if (over) {
            set$curTile(null);
            if (get$mainAnim() != null) {
                get$mainAnim().stop();
            }
            if (get$gof() != null) {
                get$gof().invoke();
            }
        } else {
            spawn(get$nextTile());
            set$nextTile(newTile());
        }
    }

    /**
     * Deletes the blocks of row line from the screen, moves every block above it down one row,
     * on screen and in the grid, and clears row 0. The preview tile is not part of the field.
     */
    @ScriptPrivate
    public void removeLine(int line) {
        Sequence<? extends TileNode> tileSeq = loc$nodes().getAsSequence();
        int tileCount = Sequences.size(tileSeq);
        for (int tileIndex = 0; tileIndex < tileCount; tileIndex++) {
            TileNode tile = tileSeq.get(tileIndex);
            if (tile == get$nextTile()) {
                continue;
            }
            Sequence<? extends Rectangle> rectSeq = tile.getContent();
            int rectCount = Sequences.size(rectSeq);
            for (int index = 0; index < rectCount; index++) {
                Rectangle r = rectSeq.get(index);
                int y = cellY(r);
                if (y == line) {
                    tile.deletePart(r);
                } else if (y < line) {
                    r.set$y(r.get$y() + get$BlockSize());
                }
            }
        }
        Grid g = get$grid();
        for (int y = line; y > 0; y--) {
            for (int x = 0; x < g.getMaxX(); x++) {
                g.setGrid(x, y, g.getGrid(x, y - 1));
            }
        }
        g.deleteLine(0);
    }

    /**
     * Makes the falling tile of the given one, at the top middle of the field, in the two rows
     * above the red limit line.
     */
    @ScriptPrivate
    public void spawn(TileNode tile) {
        tile.set$translateX(get$offset() + get$numBlocksX() / 2 * get$BlockSize());
        tile.set$translateY(get$offset());
        tile.set$active(true);
        set$curTile(tile);
    }

    /**
     * A new tile in the preview box right of the field, at column numBlocksX + 2 and row 1: with
     * the numbers of Main, x 245 and y 25, inside the box at x 210, y 5. It is added to nodes, so
     * it appears in the tile group.
     */
    @ScriptPrivate
    public TileNode newTile() {
        Tile_Z tile = new Tile_Z(true);
        tile.addTriggers$();
        int tileCount = tile.count$();
        short[] tileMap = GETMAP$tiles$Tile_Z();
        for (int varNum = 0; varNum < tileCount; varNum++) {
            switch (tileMap[varNum]) {
                case 1:
                    tile.set$BlockSize(get$BlockSize());
                    break;
                case 2:
                    tile.set$grid(get$grid());
                    break;
                case 3:
                    tile.set$offset(get$offset());
                    break;
                case 4:
                    tile.set$translateX(get$offset() + (get$numBlocksX() + 2) * get$BlockSize());
                    break;
                case 5:
                    tile.set$translateY(get$offset() + get$BlockSize());
                    break;
                default:
                    tile.applyDefaults$(varNum);
                    break;
            }
        }
        tile.complete$();
        loc$nodes().insert(tile);
        return tile;
    }

    /**
     * This class's eleven variables follow FXBase's slots, in declaration order.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 11;
            VOFF$numBlocksX = VCNT$ - 11;
            VOFF$numBlocksY = VCNT$ - 10;
            VOFF$BlockSize = VCNT$ - 9;
            VOFF$grid = VCNT$ - 8;
            VOFF$offset = VCNT$ - 7;
            VOFF$lineCount = VCNT$ - 6;
            VOFF$nodes = VCNT$ - 5;
            VOFF$gof = VCNT$ - 4;
            VOFF$mainAnim = VCNT$ - 3;
            VOFF$curTile = VCNT$ - 2;
            VOFF$nextTile = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @PublicInitable
    public int get$numBlocksX() {
        return $numBlocksX;
    }

    @PublicInitable
    public int set$numBlocksX(int varNewValue$) {
        $numBlocksX = varNewValue$;
        VFLGS$0 |= 1;
        return $numBlocksX;
    }

    @PublicInitable
    public IntVariable loc$numBlocksX() {
        return IntVariable.make($numBlocksX);
    }

    @PublicInitable
    public int get$numBlocksY() {
        return $numBlocksY;
    }

    @PublicInitable
    public int set$numBlocksY(int varNewValue$) {
        $numBlocksY = varNewValue$;
        VFLGS$0 |= 2;
        return $numBlocksY;
    }

    @PublicInitable
    public IntVariable loc$numBlocksY() {
        return IntVariable.make($numBlocksY);
    }

    @PublicInitable
    public int get$BlockSize() {
        return $BlockSize;
    }

    @PublicInitable
    public int set$BlockSize(int varNewValue$) {
        $BlockSize = varNewValue$;
        VFLGS$0 |= 4;
        return $BlockSize;
    }

    @PublicInitable
    public IntVariable loc$BlockSize() {
        return IntVariable.make($BlockSize);
    }

    @PublicInitable
    public Grid get$grid() {
        return $grid;
    }

    @PublicInitable
    public Grid set$grid(Grid varNewValue$) {
        $grid = varNewValue$;
        VFLGS$0 |= 8;
        return $grid;
    }

    @PublicInitable
    public ObjectVariable<Grid> loc$grid() {
        return ObjectVariable.make($grid);
    }

    @PublicInitable
    public int get$offset() {
        return $offset;
    }

    @PublicInitable
    public int set$offset(int varNewValue$) {
        $offset = varNewValue$;
        VFLGS$0 |= 0x10;
        return $offset;
    }

    @PublicInitable
    public IntVariable loc$offset() {
        return IntVariable.make($offset);
    }

    @PublicInitable
    public int get$lineCount() {
        // Once a location exists it holds the value, and $lineCount is no longer read.
        if (loc$lineCount != null) {
            return loc$lineCount.getAsInt();
        }
        return $lineCount;
    }

    @PublicInitable
    public int set$lineCount(int varNewValue$) {
        if (loc$lineCount != null) {
            varNewValue$ = loc$lineCount.setAsInt(varNewValue$);
            VFLGS$0 |= 0x20;
            return varNewValue$;
        }
        $lineCount = varNewValue$;
        VFLGS$0 |= 0x20;
        return $lineCount;
    }

    @PublicInitable
    public IntVariable loc$lineCount() {
        if (loc$lineCount != null) {
            return loc$lineCount;
        }
        loc$lineCount = (VFLGS$0 & 0x20) != 0 ? IntVariable.make($lineCount) : IntVariable.make();
        return loc$lineCount;
    }

    @PublicInitable
    public SequenceVariable<TileNode> loc$nodes() {
        return loc$nodes;
    }

    @PublicInitable
    public Function0<Void> get$gof() {
        return $gof;
    }

    @PublicInitable
    public Function0<Void> set$gof(Function0<Void> varNewValue$) {
        $gof = varNewValue$;
        VFLGS$0 |= 0x80;
        return $gof;
    }

    @PublicInitable
    public ObjectVariable<Function0<Void>> loc$gof() {
        return ObjectVariable.make($gof);
    }

    @Public
    public Timeline get$mainAnim() {
        return $mainAnim;
    }

    @Public
    public Timeline set$mainAnim(Timeline varNewValue$) {
        $mainAnim = varNewValue$;
        VFLGS$0 |= 0x100;
        return $mainAnim;
    }

    @Public
    public ObjectVariable<Timeline> loc$mainAnim() {
        return ObjectVariable.make($mainAnim);
    }

    @ScriptPrivate
    public TileNode get$curTile() {
        return $curTile;
    }

    @ScriptPrivate
    public TileNode set$curTile(TileNode varNewValue$) {
        $curTile = varNewValue$;
        VFLGS$0 |= 0x200;
        return $curTile;
    }

    @ScriptPrivate
    public ObjectVariable<TileNode> loc$curTile() {
        return ObjectVariable.make($curTile);
    }

    @ScriptPrivate
    public TileNode get$nextTile() {
        return $nextTile;
    }

    @ScriptPrivate
    public TileNode set$nextTile(TileNode varNewValue$) {
        $nextTile = varNewValue$;
        VFLGS$0 |= 0x400;
        return $nextTile;
    }

    @ScriptPrivate
    public ObjectVariable<TileNode> loc$nextTile() {
        return ObjectVariable.make($nextTile);
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // The local index 0..10 equals the flag bit, e.g. nextTile is 10, giving 0x400.
        int varLocalNum$ = varNum$ - (VCNT$ - 11);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        return (VFLGS$0 & 1 << varLocalNum$) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        // Defaults go only to variables not set yet. mainAnim gets the falling animation: an
        // endless Timeline whose one key frame moves the falling tile down a row every 500 ms.
        switch (varNum$ - VCNT$) {
            case -11:
                if ((VFLGS$0 & 1) == 0) {
                    set$numBlocksX($numBlocksX);
                }
                return;
            case -10:
                if ((VFLGS$0 & 2) == 0) {
                    set$numBlocksY($numBlocksY);
                }
                return;
            case -9:
                if ((VFLGS$0 & 4) == 0) {
                    set$BlockSize($BlockSize);
                }
                return;
            case -8:
                if ((VFLGS$0 & 8) == 0) {
                    set$grid($grid);
                }
                return;
            case -7:
                if ((VFLGS$0 & 0x10) == 0) {
                    set$offset($offset);
                }
                return;
            case -6:
                if ((VFLGS$0 & 0x20) == 0) {
                    set$lineCount(0);
                }
                return;
            case -5:
                return;
            case -4:
                if ((VFLGS$0 & 0x80) == 0) {
                    set$gof($gof);
                }
                return;
            case -3:
                if ((VFLGS$0 & 0x100) == 0) {
                    Timeline anim = new Timeline(true);
                    anim.addTriggers$();
                    int animCount = anim.count$();
                    short[] animMap = GETMAP$javafx$animation$Timeline();
                    for (int i = 0; i < animCount; i++) {
                        switch (animMap[i]) {
                            case 1:
                                anim.set$repeatCount(Timeline.get$INDEFINITE());
                                break;
                            case 2:
                                ObjectArraySequence<KeyFrame> frames = new ObjectArraySequence<KeyFrame>(1, TypeInfo.<KeyFrame>getTypeInfo());
                                KeyFrame frame = new KeyFrame(true);
                                frame.addTriggers$();
                                int frameCount = frame.count$();
                                short[] frameMap = GETMAP$javafx$animation$KeyFrame();
                                for (int j = 0; j < frameCount; j++) {
                                    switch (frameMap[j]) {
                                        case 1:
                                            frame.set$time(Duration.valueOf(500.0F));
                                            break;
                                        case 2:
                                            frame.set$action(new Function0<Void>() {
                                                @com.sun.javafx.runtime.annotation.Package
                                                public void fall() {
                                                    doMove(Direction.DOWN);
                                                }

                                                // This adapts the frame's action to Function0.
                                                public Void invoke() {fall(); return null;}
                                            });
                                            break;
                                        default:
                                            frame.applyDefaults$(j);
                                            break;
                                    }
                                }
                                frame.complete$();
                                frames.add(frame);
                                anim.loc$keyFrames().setAsSequence(frames);
                                break;
                            default:
                                anim.applyDefaults$(i);
                                break;
                        }
                    }
                    anim.complete$();
                    set$mainAnim(anim);
                }
                return;
            case -2:
                if ((VFLGS$0 & 0x200) == 0) {
                    set$curTile($curTile);
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x400) == 0) {
                    set$nextTile($nextTile);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -11:
                return loc$numBlocksX();
            case -10:
                return loc$numBlocksY();
            case -9:
                return loc$BlockSize();
            case -8:
                return loc$grid();
            case -7:
                return loc$offset();
            case -6:
                return loc$lineCount();
            case -5:
                return loc$nodes();
            case -4:
                return loc$gof();
            case -3:
                return loc$mainAnim();
            case -2:
                return loc$curTile();
            case -1:
                return loc$nextTile();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$tiles$Tile_Z() {
        // The map is built once and kept in the static field.
        return MAP$tiles$Tile_Z == null
                ? (MAP$tiles$Tile_Z = FXBase.makeInitMap$(Tile_Z.VCNT$(), new int[]{Tile_Z.VOFF$BlockSize,
                Tile_Z.VOFF$grid, Tile_Z.VOFF$offset, Tile_Z.VOFF$translateX, Tile_Z.VOFF$translateY}))
                : MAP$tiles$Tile_Z;
    }

    public static short[] GETMAP$javafx$animation$Timeline() {
        return MAP$javafx$animation$Timeline == null
                ? (MAP$javafx$animation$Timeline = FXBase.makeInitMap$(Timeline.VCNT$(),
                new int[]{Timeline.VOFF$repeatCount, Timeline.VOFF$keyFrames})) : MAP$javafx$animation$Timeline;
    }

    public static short[] GETMAP$javafx$animation$KeyFrame() {
        return MAP$javafx$animation$KeyFrame == null
                ? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
                new int[]{KeyFrame.VOFF$time, KeyFrame.VOFF$action})) : MAP$javafx$animation$KeyFrame;
    }

    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The no-arg form runs initialize$ itself; the boolean form leaves that to the caller, as
     * Main's Start action does.
     */
    public GameLogic() {
        this(false);
        initialize$();
    }

    public GameLogic(boolean dummy) {
        super(dummy);
    }
}
