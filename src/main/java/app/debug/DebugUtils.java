/*
 * Holds standalone helper methods in five repeated shapes: printing "Hello" on standard output,
 * reading the wall clock and printing whether it went back, stood still or moved on, throwing a
 * checked Exception wrapped in a RuntimeException, returning a new Date for the current instant,
 * and running an empty ten-pass loop. No method reads or writes a field or calls another method
 * here, so there is no shared state and no required call order. Copies of each shape have
 * identical bodies, so a change meant for all copies must be made in each one.
 */
package app.debug;

import java.util.Date;

public class DebugUtils {
    /**
     * Prints the literal Hello followed by the line separator through System.out.println, with the
     * same output on every call.
     */
    public static void printHelloOne(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * Writes the same single line as printHelloOne.
     */
    public static void printHelloTwo(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * Takes one millisecond reading as the baseline, then compares fresh readings against it, so
     * exactly one of three messages prints.
     */
    public void checkClockOne() {
        long before = System.currentTimeMillis();
        // Less-than can hold only if the wall clock was set back between reads, because
        // currentTimeMillis follows system time rather than a monotonic source.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The equal branch is common because two calls in a row often land in the same millisecond.
     */
    public void checkClockTwo() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends by throwing: the checked Exception is caught at once and rethrown unchecked, so
     * callers need no throws clause.
     */
    public void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing the exception as cause makes getCause return it and sets the wrapper's
            // message to its toString, java.lang.Exception: Failed.
            throw new RuntimeException(e);
        }
    }

    /**
     * A new Date holds the milliseconds since the epoch at construction, and each call returns a
     * separate mutable object.
     */
    public Date currentDateOne() {
        return new Date();
    }

    /**
     * Example: with before at 1000 and the first re-read at 1000, the less-than test fails; if the
     * next read gives 1001, the forward line prints instead of the still one.
     */
    public void checkClockThree() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call builds a new Date, so changing one returned value leaves others untouched.
     */
    public Date currentDateTwo() {
        return new Date();
    }

    /**
     * Which branch runs depends on timing, so repeated calls may print different lines.
     */
    public void checkClockFour() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws unconditionally; the RuntimeException carries the Exception with message Failed as
     * its cause.
     */
    public void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns nothing; the result appears only as one printed line.
     */
    public void checkClockFive() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * If system time is adjusted backwards between the first and a later read, the time-travelling
     * branch is chosen.
     */
    public void checkClockSix() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wraps a new checked exception so the signature can stay free of throws.
     */
    public void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as new Date(System.currentTimeMillis()) taken at the moment of the call.
     */
    public Date currentDateThree() {
        return new Date();
    }

    /**
     * Because each condition rereads the clock, the less-than and equal tests can see different
     * values.
     */
    public void checkClockSeven() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns the current instant as a new Date object, never null.
     */
    public Date currentDateFour() {
        return new Date();
    }

    /**
     * Example: before 5000 and a re-read of 4999 prints the time-travelling line without reaching
     * the later tests.
     */
    public void checkClockEight() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints Hello on its own line.
     */
    public static void printHelloThree(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * Each call prints one of three fixed messages on System.out.
     */
    public void checkClockNine() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Example: before 7000 and a second-test read of 7000 prints Time stood still!.
     */
    public void checkClockTen() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Control never returns normally; every call ends in a RuntimeException.
     */
    public void throwWrappedNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Compares later clock reads with the first and prints the matching message.
     */
    public void checkClockEleven() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Writes one line, Hello, to standard output.
     */
    public static void printHelloFour(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * A caller catching RuntimeException gets the wrapper, and getCause gives the original
     * Exception.
     */
    public void throwWrappedTen() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The catch block always runs, because the try block always throws.
     */
    public void throwWrappedEleven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Greater-than is not tested on its own; it falls to the last branch.
     */
    public void checkClockTwelve() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Its output matches every other printHello method.
     */
    public static void printHelloFive(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * Ends with an unchecked throw whose cause message is Failed.
     */
    public void throwWrappedEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The two re-reads, separated by the first test, decide between the still and forward
     * branches.
     */
    public void checkClockThirteen() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Captures the present time; getTime on the result returns that millisecond count.
     */
    public Date currentDateFive() {
        return new Date();
    }

    /**
     * Prints Hello and a newline.
     */
    public static void printHelloSix(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * Each call allocates a Date for the present moment.
     */
    public Date currentDateSix() {
        return new Date();
    }

    /**
     * Turns the checked Exception into an unchecked one that holds it as its cause.
     */
    public void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints one of three status lines chosen by comparing clock reads.
     */
    public void checkClockFourteen() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns the current date and time as a new instance.
     */
    public Date currentDateSeven() {
        return new Date();
    }

    /**
     * Nothing is cached, so two calls may differ by the milliseconds between them.
     */
    public Date currentDateEight() {
        return new Date();
    }

    /**
     * Always throws a RuntimeException that wraps Exception("Failed").
     */
    public void throwWrappedFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The cause's stack trace points inside this method.
     */
    public void throwWrappedSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns new Date() for the instant of the call.
     */
    public Date currentDateNine() {
        return new Date();
    }

    /**
     * The result does not depend on any earlier result.
     */
    public Date currentDateTen() {
        return new Date();
    }

    /**
     * Every call throws the wrapper; nothing after the try block is reachable.
     */
    public void throwWrappedSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the wall clock once into before and up to twice more for the comparisons.
     */
    public void checkClockFifteen() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * One Hello line on System.out.
     */
    public static void printHelloSeven(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * Writes Hello to standard output.
     */
    public static void printHelloEight(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * Prints the fixed greeting once.
     */
    public static void printHelloNine(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * Output is the single word Hello.
     */
    public static void printHelloTen(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * Writes Hello followed by a line break.
     */
    public static void printHelloEleven(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * Prints Hello, identical to the other copies.
     */
    public static void printHelloTwelve(String[] args) {
        String message = "Hello";
        System.out.println(message);
    }

    /**
     * index runs from 0 to 9, ten passes, with an empty body, so the loop has no observable
     * effect.
     */
    public void spinLoopOne() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * Ten empty iterations, with no result and no state change.
     */
    public void spinLoopTwo() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * Counts from 0 to 9 and touches nothing else.
     */
    public void spinLoopThree() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * The body is empty, so nothing happens on any of the ten passes.
     */
    public void spinLoopFour() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * Iterates ten times and returns with nothing changed.
     */
    public void spinLoopFive() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * Ten passes with no side effects.
     */
    public void spinLoopSix() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * The loop variable exists only inside the for statement.
     */
    public void spinLoopSeven() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * Returns after index reaches 10.
     */
    public void spinLoopEight() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * Counts 0 through 9 with no work per pass.
     */
    public void spinLoopNine() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * Ten empty passes, then returns.
     */
    public void spinLoopTen() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * Has no effect beyond running index up to 10.
     */
    public void spinLoopEleven() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

    /**
     * The empty body makes every pass a no-op.
     */
    public void spinLoopTwelve() {
        for (int index = 0; index < 10; index++) {
            // spinning!
        }
    }

}
