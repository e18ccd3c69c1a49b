/*
 * Holds an instruction as text, a numeric id, or both; whichever part a constructor omits becomes
 * an empty string or -1.
 */
package app.model

class Instruction {
    constructor(instruction: String) {
        this.instructionText = instruction
        this.instructionId = -1
    }

    constructor(instructionId: Int) {
        this.instructionText = ""
        this.instructionId = instructionId
    }

    constructor(instruction: String, instructionId: Int) {
        this.instructionText = instruction
        this.instructionId = instructionId
    }

    val instructionId: Int
    val instructionText: String
}
