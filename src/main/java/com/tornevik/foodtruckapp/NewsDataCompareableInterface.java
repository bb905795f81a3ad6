/*
 * Raw Comparable subtype; implementers must compare themselves against any Object.
 */
package com.tornevik.foodtruckapp;

public interface NewsDataCompareableInterface extends Comparable {
    @Override
    int compareTo(Object o);
}
