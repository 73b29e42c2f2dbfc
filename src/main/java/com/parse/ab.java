/*
 * Package-private subclass of cs that adds no members of its own.
 */
package com.parse;

class ab extends cs {
}
