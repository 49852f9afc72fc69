/*
 * Builds a tile node from four grid points. create() fills the inherited points variable with four
 * Point2D values. It turns each one into a red square of side BlockSize, placed at the point times
 * BlockSize, and stores those squares in the rects variable. It then sets the node id from the
 * current time's instant and hands off to the superclass create(), while getContent() exposes the
 * stored squares. Object literals are filled through init maps that are built lazily and shared by
 * every instance, and the var count is inherited unchanged from TileNode.
 */
package tiles;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.date.DateTime;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

@Public
public class Tile_Z extends tiles.TileNode implements FXObject
{
    /**
     * Cached var count, where -1 means not yet computed; it is filled on the first VCNT$() call.
     */
    public static int VCNT$ = -1;
    /**
     * Maps from var offsets to the case numbers used in create(); the GETMAP$ methods build them
     * on first use and they are shared across instances.
     */
    static short[] MAP$javafx$scene$shape$Rectangle;
    static short[] MAP$javafx$geometry$Point2D;

    @Override
    @Public
    public Node create() {
        final SequenceVariable pointsVar = loc$points();
        // Capacity 4 matches the four points added below, and the order of adds fixes the order of
        // the points and so of the rectangles.
        ObjectArraySequence<Point2D> pointList = new ObjectArraySequence<Point2D>(4, TypeInfo.<Point2D>getTypeInfo());

        // Each object literal is filled by var offset: listed vars get their values, the rest their defaults.
        Point2D point1 = new Point2D(true);
        // Triggers are attached before any value is set, and complete$ runs only after every var
        // has been set or defaulted, the same order initialize$ uses.
        point1.addTriggers$();
        int point1Count = point1.count$();
        short[] point1Map = GETMAP$javafx$geometry$Point2D();
        for (int index = 0; index < point1Count; index++) {
            // Case numbers are positions in the offset array passed to makeInitMap$: 1 is x and 2
            // is y, and any other var takes its default.
            switch (point1Map[index]) {
                case 1:
                    {
                        // This point sits one unit left of the origin, so its square lands at x =
                        // -BlockSize.
                        point1.set$x(-1.0F);
                        break;
                    }
                case 2:
                    {
                        point1.set$y(0.0F);
                        break;
                    }
                default:
                    point1.applyDefaults$(index);
                    break;
            }
        }
        point1.complete$();
        pointList.add(point1);

        Point2D point2 = new Point2D(true);
        point2.addTriggers$();
        int point2Count = point2.count$();
        short[] point2Map = GETMAP$javafx$geometry$Point2D();
        for (int index = 0; index < point2Count; index++) {
            switch (point2Map[index]) {
                case 1:
                    {
                        point2.set$x(0.0F);
                        break;
                    }
                case 2:
                    {
                        point2.set$y(0.0F);
                        break;
                    }
                default:
                    point2.applyDefaults$(index);
                    break;
            }
        }
        point2.complete$();
        pointList.add(point2);

        Point2D point3 = new Point2D(true);
        point3.addTriggers$();
        int point3Count = point3.count$();
        short[] point3Map = GETMAP$javafx$geometry$Point2D();
        for (int index = 0; index < point3Count; index++) {
            switch (point3Map[index]) {
                case 1:
                    {
                        point3.set$x(0.0F);
                        break;
                    }
                case 2:
                    {
                        point3.set$y(1.0F);
                        break;
                    }
                default:
                    point3.applyDefaults$(index);
                    break;
            }
        }
        point3.complete$();
        pointList.add(point3);

        Point2D point4 = new Point2D(true);
        point4.addTriggers$();
        int point4Count = point4.count$();
        short[] point4Map = GETMAP$javafx$geometry$Point2D();
        for (int index = 0; index < point4Count; index++) {
            switch (point4Map[index]) {
                case 1:
                    {
                        point4.set$x(1.0F);
                        break;
                    }
                case 2:
                    {
                        point4.set$y(1.0F);
                        break;
                    }
                default:
                    point4.applyDefaults$(index);
                    break;
            }
        }
        point4.complete$();
        pointList.add(point4);
        pointsVar.setAsSequence(pointList);

        final SequenceVariable rectsVar = loc$rects();
        ObjectArraySequence<Rectangle> rectList = new ObjectArraySequence<Rectangle>(1, TypeInfo.<Rectangle>getTypeInfo());
        ObjectArraySequence<Rectangle> pointRects = new ObjectArraySequence<Rectangle>(TypeInfo.<Rectangle>getTypeInfo());
        // Points are read back from the variable just set rather than from pointList, so the
        // squares follow whatever that variable holds.
        Sequence<? extends Point2D> points = loc$points().getAsSequence();
        int pointCount = Sequences.size(points);
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
            Point2D point = points.get(pointIndex);
            Rectangle rect = new Rectangle(true);
            rect.addTriggers$();
            int rectCount = rect.count$();
            short[] rectMap = GETMAP$javafx$scene$shape$Rectangle();
            for (int index = 0; index < rectCount; index++) {
                switch (rectMap[index]) {
                    case 1:
                        {
                            // Grid units are scaled to pixels: with BlockSize 20, point (0,1)
                            // gives x 0 and y 20, and a null point is placed at 0.
                            rect.set$x((point != null ? point.get$x() : 0.0F) * super.get$BlockSize());
                            break;
                        }
                    case 2:
                        {
                            rect.set$y((point != null ? point.get$y() : 0.0F) * super.get$BlockSize());
                            break;
                        }
                    case 3:
                        {
                            // Width and height both equal BlockSize, so points one unit apart give
                            // squares that touch edge to edge.
                            rect.set$width(super.get$BlockSize());
                            break;
                        }
                    case 4:
                        {
                            rect.set$height(super.get$BlockSize());
                            break;
                        }
                    case 5:
                        {
                            rect.set$fill(Color.get$RED());
                            break;
                        }
                    default:
                        rect.applyDefaults$(index);
                        break;
                }
            }
            rect.complete$();
            pointRects.add(rect);
        }
        // The squares are gathered in pointRects first and added to rectList together once the
        // loop ends.
        rectList.add(pointRects);
        rectsVar.setAsSequence(rectList);

        Object[] formatArgs = new Object[1];
        DateTime curT = super.get$curT();
        // A null curT yields 0, so the id becomes "0"; otherwise the id is the instant's decimal
        // text.
        formatArgs[0] = curT != null ? curT.get$instant() : 0L;
        // The id is set before super.create() runs, so it is already in place when the superclass
        // builds its node.
        super.set$id(String.format("%s", formatArgs));
        return super.create();
    }
    
    @Override
    @Public
    public Sequence<? extends Rectangle> getContent() {
        // Reflects only what create() last stored in the rects variable.
        return loc$rects().getAsSequence();
    }
    
    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Adds 0 because this class declares no vars of its own, so every offset comes from
            // TileNode.
            VCNT$ = tiles.TileNode.VCNT$() + 0;
        }
        return VCNT$;
    }
    
    @Override
    public int count$() {
        // Object-literal loops size themselves from this count, so it must cover every inherited
        // var.
        return VCNT$();
    }
    
    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        if (MAP$javafx$scene$shape$Rectangle == null) {
            // The order of offsets here fixes the case numbers in create(): x is 1, y is 2, width
            // is 3, height is 4 and fill is 5.
            MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(), new int[] {
                Rectangle.VOFF$x,
                Rectangle.VOFF$y,
                Rectangle.VOFF$width,
                Rectangle.VOFF$height,
                Rectangle.VOFF$fill});
        }
        return MAP$javafx$scene$shape$Rectangle;
    }
    
    public static short[] GETMAP$javafx$geometry$Point2D() {
        if (MAP$javafx$geometry$Point2D == null) {
            // Only x and y are listed, so every other Point2D var falls to the default branch in
            // create().
            MAP$javafx$geometry$Point2D = FXBase.makeInitMap$(Point2D.VCNT$(), new int[] {
                Point2D.VOFF$x,
                Point2D.VOFF$y});
        }
        return MAP$javafx$geometry$Point2D;
    }
    
    @Override
    public void initialize$() {
        // Runs the same sequence as an object literal: triggers first, then defaults for every
        // var, then completion.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public Tile_Z() {
        // Delegates to the boolean constructor and then runs initialize$, so a plain new Tile_Z()
        // is fully set up.
        this(false);
        initialize$();
    }
    
    public Tile_Z(final boolean init$Dummy) {
        // Does not call initialize$, so a caller using this form must run addTriggers$, the var
        // setup and complete$ itself, as create() does for Point2D and Rectangle.
        super(init$Dummy);
    }
}
