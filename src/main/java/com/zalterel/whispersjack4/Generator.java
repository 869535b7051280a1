/*
 * Supplies the game's random numbers and chance checks from one shared Random, seeded with the
 * current time in milliseconds. The single instance is built lazily by getInstance and reused by
 * every caller, so all results come from one sequence. Each has* method draws nextInt(n) and
 * compares the result to a constant, which fixes its odds. getValuesRoca builds a shuffled array
 * of face indices.
 */
package com.zalterel.whispersjack4;

import com.zalterel.whispersjack4.level.Protection;

import java.util.Calendar;
import java.util.Random;

public class Generator {

    private Random aRandom = null;

    private Generator(){
        aRandom = new Random(getSemilla());
    }

    private static Generator instance=null;

    /**
     * The method is synchronized as a whole, so concurrent first calls cannot create two
     * instances, and every later call also takes the lock.
     */
    public synchronized static Generator getInstance(){
        if(instance==null){
            instance=new Generator();
        }
        return instance;
    }

    private long getSemilla(){
        return Calendar.getInstance().getTimeInMillis();
    }

    public int nextInt(int limite) {
        // A negative limit returns 0, while a limit of 0 reaches Random.nextInt(0), which throws
        // IllegalArgumentException. For example, limite 6 gives a value from 0 to 5.
        return limite<0?0:aRandom.nextInt(limite);
    }

    /**
     * The result lies in [min, max), and max itself is never returned. When max equals min, the
     * result is min.
     */
    public int nextInt(int min, int max){
        // For example, min 3 and max 7 give 3 plus a value in [0, 4), so 3 to 6. When max is below
        // min the result is also min.
        return max>min?min+(aRandom.nextInt(max-min)):min;
    }

    public boolean hasAttack(){
        // This is true in 2 of 3 draws, for draws 1 and 2.
        return aRandom.nextInt(3)!=0;
    }

    public boolean hasNewDemon() {
        return aRandom.nextInt(5)==0;
    }

    public boolean hasNewSkeleton() {
        return aRandom.nextInt(4)==0;
    }

    public boolean hasToxic() {
        return aRandom.nextInt(2)==0;
    }

    public boolean hasNewNote() {
        return aRandom.nextInt(7)==0;
    }

    public boolean hasAirChange(boolean hasAirLess) {
        // No change happens while the air is already short. Otherwise the chance is 1 in 5.
        if(hasAirLess)
            return false;
        return aRandom.nextInt(5)==0;
    }

    public boolean hasBarrer() {
        return aRandom.nextInt(4)==0;
    }

    public boolean hasCaraCruz() {
        return aRandom.nextInt(2)==0;
    }

    /**
     * Positions 1 to tamaño-1 hold a permutation of 1 to tamaño-1. Position 0 is then set to a
     * random face that differs from position 1. tamaño must be at least 2, or nextInt receives a
     * non-positive bound and throws.
     */
    public int[] getValuesRoca(int tamaño) {
        int[] caras= new int[tamaño];
        for(int i=0;i<tamaño;i++)
            caras[i]=i;
        // There are tamaño/2+1 random swaps, and they only pick indices from 1 to tamaño-1, so
        // index 0 is never moved.
        for(int i=0;i<=tamaño/2;i++){
            int primer=aRandom.nextInt(tamaño-1)+1;
            int segundo=aRandom.nextInt(tamaño-1)+1;
            int tmp=caras[primer];
            caras[primer]=caras[segundo];
            caras[segundo]=tmp;
        }
        caras[0]=(aRandom.nextInt(tamaño-1)+1);
        if(caras[0]==caras[1]){
            // An equal value is bumped by one and wraps to 1 at tamaño. For example, with tamaño
            // 4, caras[0]=3 and caras[1]=3 give 3+1==4, so caras[0] becomes 1.
            caras[0]=caras[0]+1!=tamaño?caras[0]+1:1;
        }
        return caras;
    }

    public boolean hasUmbrella(Protection protegido) {
        switch (protegido) {
            case LOW:
                // A LOW protection level has 1 in 31 odds, and every other level has 1 in 91.
                return aRandom.nextInt(31) == 0;
            default:
                return aRandom.nextInt(91) == 0;
        }
    }

    public boolean hasStorm() {
        // The chance is 1 in 601 per call.
        return aRandom.nextInt(601)==0;
    }
}
