/*
 * Abstract package-private base that implements cf but adds no members.
 */
package com.parse;

abstract class a_2 implements cf {
}
